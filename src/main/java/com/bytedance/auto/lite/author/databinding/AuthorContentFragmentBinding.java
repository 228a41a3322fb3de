/*
 * Plain view binding for author_content_fragment: it finds the loading view, the recycler and the
 * refresh layout by id and keeps them as final fields with the root. inflate creates the view tree
 * and passes it to bind, and bind fails with an exception that names the first required view it
 * cannot find.
 */
package com.bytedance.auto.lite.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.author.R;
import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AuthorContentFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingStatusView authorContentLoading;

  @NonNull
  public final RecyclerView authorRecycler;

  @NonNull
  public final SmartRefreshLayout authorRefreshLayout;

  private AuthorContentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingStatusView authorContentLoading, @NonNull RecyclerView authorRecycler,
      @NonNull SmartRefreshLayout authorRefreshLayout) {
    this.rootView = rootView;
    this.authorContentLoading = authorContentLoading;
    this.authorRecycler = authorRecycler;
    this.authorRefreshLayout = authorRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToParent false and added afterwards, so passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.author_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorContentFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below, with id
    // still holding the view that was missing.
    missingId: {
      id = R.id.author_content_loading;
      LoadingStatusView authorContentLoading = rootView.findViewById(id);
      if (authorContentLoading == null) {
        break missingId;
      }

      id = R.id.author_recycler;
      RecyclerView authorRecycler = rootView.findViewById(id);
      if (authorRecycler == null) {
        break missingId;
      }

      id = R.id.author_refresh_layout;
      SmartRefreshLayout authorRefreshLayout = rootView.findViewById(id);
      if (authorRefreshLayout == null) {
        break missingId;
      }

      // The cast assumes that the root of the layout is a ConstraintLayout. Another root type
      // throws ClassCastException here rather than the missing view error.
      return new AuthorContentFragmentBinding((ConstraintLayout) rootView, authorContentLoading,
          authorRecycler, authorRefreshLayout);
    }
    // getResourceName turns the numeric id into its resource name so that the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

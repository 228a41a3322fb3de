/*
 * Turns the fragment_author layout into an object holding typed references to its ConstraintLayout
 * root, a RecyclerView, a SmartRefreshLayout and the included empty view's own binding. Both
 * inflate methods build the view tree and end in bind, and bind can also be called on a tree that
 * already exists. bind resolves every view once and throws if any is absent, so a returned binding
 * never holds a null field.
 */
package com.bytedance.auto.lite.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.author.R;
import com.bytedance.auto.lite.base.databinding.IncludeEmptyViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import e.j.a;

public final class FragmentAuthorBinding implements a {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView authorRecycler;

  @NonNull
  public final SmartRefreshLayout authorRefreshLayout;

  @NonNull
  public final IncludeEmptyViewBinding includeEmpty;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check
   * there.
   */
  private FragmentAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView authorRecycler, @NonNull SmartRefreshLayout authorRefreshLayout,
      @NonNull IncludeEmptyViewBinding includeEmpty) {
    this.rootView = rootView;
    this.authorRecycler = authorRecycler;
    this.authorRefreshLayout = authorRefreshLayout;
    this.includeEmpty = includeEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters and
    // attaching is done by hand below; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves the id of
    // the first missing view for the error message below.
    missingId: {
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

      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      IncludeEmptyViewBinding binding_includeEmpty = IncludeEmptyViewBinding.bind(includeEmpty);

      // The root is cast without a check, so a tree whose root is not a ConstraintLayout throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentAuthorBinding((ConstraintLayout) rootView, authorRecycler,
          authorRefreshLayout, binding_includeEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

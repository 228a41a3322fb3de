/*
 * Gives typed access to a content page layout that holds a RecyclerView, a SmartRefreshLayout and
 * an included empty-state layout. The include is wrapped in its own IncludeEmptyViewBinding
 * instead of being exposed as a plain view. The inflate overloads inflate
 * personal_home_page_content_fragment and call bind, which resolves the three ids in order and
 * throws naming the first one it cannot find.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.base.databinding.IncludeEmptyViewBinding;
import com.bytedance.auto.lite20.personal.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PersonalHomePageContentFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final SmartRefreshLayout contentRefreshLayout;

  @NonNull
  public final IncludeEmptyViewBinding emptyLayout;

  private PersonalHomePageContentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentRecyclerView, @NonNull SmartRefreshLayout contentRefreshLayout,
      @NonNull IncludeEmptyViewBinding emptyLayout) {
    this.rootView = rootView;
    this.contentRecyclerView = contentRecyclerView;
    this.contentRefreshLayout = contentRefreshLayout;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalHomePageContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalHomePageContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind always receives the layout's own root. The optional
    // attach happens afterwards.
    View root = inflater.inflate(R.layout.personal_home_page_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalHomePageContentFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the exception below names whichever of the three views
    // was found missing first.
    missingId: {
      id = R.id.content_recyclerView;
      RecyclerView contentRecyclerView = rootView.findViewById(id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.content_refresh_layout;
      SmartRefreshLayout contentRefreshLayout = rootView.findViewById(id);
      if (contentRefreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // The include is found by the id on its include tag as a plain View. Its own child views are
      // resolved separately by the nested binding.
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind may throw for its own missing children. Such failures surface here, after
      // the three outer ids have already been found.
      IncludeEmptyViewBinding binding__emptyLayout = IncludeEmptyViewBinding.bind(emptyLayout);

      return new PersonalHomePageContentFragmentBinding((ConstraintLayout) rootView,
          contentRecyclerView, contentRefreshLayout, binding__emptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

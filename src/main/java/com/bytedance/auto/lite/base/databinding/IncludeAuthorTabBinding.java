/*
 * Binds the views of the include_author_tab layout, a tab strip and a ViewPager2 under a
 * ConstraintLayout root. inflate builds the tree, and bind finds both children by id and holds
 * them with the root in one immutable object. The first child that cannot be found makes bind
 * throw a NullPointerException with that id's resource name.
 */
package com.bytedance.auto.lite.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.auto.lite.base.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class IncludeAuthorTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout authorTab;

  @NonNull
  public final ViewPager2 authorViewpager;

  private IncludeAuthorTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout authorTab, @NonNull ViewPager2 authorViewpager) {
    this.rootView = rootView;
    this.authorTab = authorTab;
    this.authorViewpager = authorViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAuthorTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAuthorTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater does not attach the view. It is added
    // afterwards only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.include_author_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAuthorTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.author_tab;
      TabLayout authorTab = rootView.findViewById(id);
      if (authorTab == null) {
        break missingId;
      }

      id = R.id.author_viewpager;
      ViewPager2 authorViewpager = rootView.findViewById(id);
      if (authorViewpager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new IncludeAuthorTabBinding((ConstraintLayout) rootView, authorTab, authorViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

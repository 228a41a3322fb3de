/*
 * Binds a screen layout with an included title bar, a TabLayout and a ViewPager2 under a
 * ConstraintLayout root. The plain children are kept as views. The included title bar is found as
 * a View and then passed to UishellTitleBarBinding.bind, so the outer holder carries a nested
 * binding whose own views are resolved by that call.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.auto.lite20.personal.R;
import com.bytedance.auto.lite20.uishell.databinding.UishellTitleBarBinding;
import com.google.android.material.tabs.TabLayout;

public final class PersonalFriendListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, built from the child whose id is include_title.
   */
  @NonNull
  public final UishellTitleBarBinding includeTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  private PersonalFriendListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull UishellTitleBarBinding includeTitle, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalFriendListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalFriendListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_friend_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalFriendListFragmentBinding bind(@NonNull View rootView) {
    // `id` holds the id being looked up so a missing view can be reported by name.
    int id;
    // Lookup order is include_title, tab_layout, viewpager, and a null at any step stops there
    // with id naming that view.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested bind runs before the tab strip and pager are looked up. A failure inside the
      // title bar therefore comes out of this call before any later child is checked.
      UishellTitleBarBinding binding_includeTitle = UishellTitleBarBinding.bind(includeTitle);

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new PersonalFriendListFragmentBinding((ConstraintLayout) rootView,
          binding_includeTitle, tabLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

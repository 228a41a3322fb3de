/*
 * Binds a layout holding a TabLayout and a ViewPager2 under a ConstraintLayout root, and gives
 * typed access to both children. Callers either inflate the layout, which then hands the new view
 * to bind, or call bind on a view they already have. bind looks up each required child by id and
 * throws a NullPointerException naming the first one it cannot find.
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
import com.google.android.material.tabs.TabLayout;

public final class PersonalBaseViewPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  private PersonalBaseViewPagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalBaseViewPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalBaseViewPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so it returns the layout's own root and not the
    // parent. Attaching happens afterwards only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_base_view_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalBaseViewPagerFragmentBinding bind(@NonNull View rootView) {
    // `id` holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this labelled block on null, so reaching the code after it means
    // id still holds the id that was not found. The root is cast to ConstraintLayout, which
    // assumes the layout's top element is one.
    missingId: {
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

      return new PersonalBaseViewPagerFragmentBinding((ConstraintLayout) rootView, tabLayout,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

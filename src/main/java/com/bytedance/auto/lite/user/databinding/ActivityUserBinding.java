/*
 * Binds the user activity layout: five TextViews, two ImageViews, a PressTextView, a TabLayout, a
 * ViewPager2, two plain Views and three Guidelines, all under a ConstraintLayout root. Both
 * inflate overloads end in bind. bind resolves the fifteen child views by id, one after another,
 * before anything is constructed. The caller gets either a binding with every field set, or a
 * NullPointerException naming the first id that could not be found.
 */
package com.bytedance.auto.lite.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.auto.lite.base.ui.widget.textview.PressTextView;
import com.bytedance.auto.lite.user.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityUserBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, while the fifteen children are public final
   * fields read straight off the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fansCount;

  @NonNull
  public final TextView followerCount;

  /**
   * Typed as PressTextView, so the view with this id must be that class or a subclass; otherwise
   * bind fails with ClassCastException.
   */
  @NonNull
  public final PressTextView settingTabLayout;

  @NonNull
  public final View userEndBg;

  @NonNull
  public final TextView userFans;

  @NonNull
  public final TextView userFollower;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final View userStartBg;

  /**
   * TabLayout from the Material components library.
   */
  @NonNull
  public final TabLayout userTabLayout;

  @NonNull
  public final ImageView userVerified;

  @NonNull
  public final Guideline userVerticalBegin;

  @NonNull
  public final Guideline userVerticalCenter;

  @NonNull
  public final Guideline userVerticalEnd;

  @NonNull
  public final ViewPager2 userViewpager;

  /**
   * Private, so the only instances are those built in bind, which has checked every argument for
   * null first.
   */
  private ActivityUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fansCount,
      @NonNull TextView followerCount, @NonNull PressTextView settingTabLayout,
      @NonNull View userEndBg, @NonNull TextView userFans, @NonNull TextView userFollower,
      @NonNull ImageView userImage, @NonNull TextView userName, @NonNull View userStartBg,
      @NonNull TabLayout userTabLayout, @NonNull ImageView userVerified,
      @NonNull Guideline userVerticalBegin, @NonNull Guideline userVerticalCenter,
      @NonNull Guideline userVerticalEnd, @NonNull ViewPager2 userViewpager) {
    this.rootView = rootView;
    this.fansCount = fansCount;
    this.followerCount = followerCount;
    this.settingTabLayout = settingTabLayout;
    this.userEndBg = userEndBg;
    this.userFans = userFans;
    this.userFollower = userFollower;
    this.userImage = userImage;
    this.userName = userName;
    this.userStartBg = userStartBg;
    this.userTabLayout = userTabLayout;
    this.userVerified = userVerified;
    this.userVerticalBegin = userVerticalBegin;
    this.userVerticalCenter = userVerticalCenter;
    this.userVerticalEnd = userVerticalEnd;
    this.userViewpager = userViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params. The root is added below when
    // attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup leave with a single break instead of nested ifs,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.fans_count;
      TextView fansCount = rootView.findViewById(id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.follower_count;
      TextView followerCount = rootView.findViewById(id);
      if (followerCount == null) {
        break missingId;
      }

      id = R.id.setting_tab_layout;
      PressTextView settingTabLayout = rootView.findViewById(id);
      if (settingTabLayout == null) {
        break missingId;
      }

      // Fields typed as plain View accept any view class found under the id.
      id = R.id.user_end_bg;
      View userEndBg = rootView.findViewById(id);
      if (userEndBg == null) {
        break missingId;
      }

      id = R.id.user_fans;
      TextView userFans = rootView.findViewById(id);
      if (userFans == null) {
        break missingId;
      }

      id = R.id.user_follower;
      TextView userFollower = rootView.findViewById(id);
      if (userFollower == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_start_bg;
      View userStartBg = rootView.findViewById(id);
      if (userStartBg == null) {
        break missingId;
      }

      id = R.id.user_tab_layout;
      TabLayout userTabLayout = rootView.findViewById(id);
      if (userTabLayout == null) {
        break missingId;
      }

      id = R.id.user_verified;
      ImageView userVerified = rootView.findViewById(id);
      if (userVerified == null) {
        break missingId;
      }

      // Guidelines are checked like any other view, so removing one from the layout makes bind
      // throw.
      id = R.id.user_vertical_begin;
      Guideline userVerticalBegin = rootView.findViewById(id);
      if (userVerticalBegin == null) {
        break missingId;
      }

      id = R.id.user_vertical_center;
      Guideline userVerticalCenter = rootView.findViewById(id);
      if (userVerticalCenter == null) {
        break missingId;
      }

      id = R.id.user_vertical_end;
      Guideline userVerticalEnd = rootView.findViewById(id);
      if (userVerticalEnd == null) {
        break missingId;
      }

      id = R.id.user_viewpager;
      ViewPager2 userViewpager = rootView.findViewById(id);
      if (userViewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityUserBinding((ConstraintLayout) rootView, fansCount, followerCount,
          settingTabLayout, userEndBg, userFans, userFollower, userImage, userName, userStartBg,
          userTabLayout, userVerified, userVerticalBegin, userVerticalCenter, userVerticalEnd,
          userViewpager);
    }
    // Example: if user_name is absent, the break comes after the eighth lookup and the message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the friend-list activity layout: a ViewPager2, a
 * RecyclerView, a plain View and a Guideline under a ConstraintLayout root. Callers either inflate
 * the layout through one of the inflate methods or pass an already inflated view to bind. Both
 * paths end in bind, which looks up every view and fails at once if any is absent, so a
 * constructed binding never holds a null field.
 */
package com.bytedance.auto.lite.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.auto.lite.user.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityFriendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 friendFrameViewpager;

  @NonNull
  public final RecyclerView friendTabRecyclerview;

  @NonNull
  public final View gqLeftTabView;

  @NonNull
  public final Guideline guideVerticalBegin;

  private ActivityFriendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 friendFrameViewpager, @NonNull RecyclerView friendTabRecyclerview,
      @NonNull View gqLeftTabView, @NonNull Guideline guideVerticalBegin) {
    this.rootView = rootView;
    this.friendFrameViewpager = friendFrameViewpager;
    this.friendTabRecyclerview = friendTabRecyclerview;
    this.gqLeftTabView = gqLeftTabView;
    this.guideVerticalBegin = guideVerticalBegin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive layout params from, and the root is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view; attaching happens below, and only
    // when asked for. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_friend_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first one that fails breaks out with id still holding its
    // resource id, so only that view is reported.
    missingId: {
      id = R.id.friend_frame_viewpager;
      ViewPager2 friendFrameViewpager = rootView.findViewById(id);
      if (friendFrameViewpager == null) {
        break missingId;
      }

      id = R.id.friend_tab_recyclerview;
      RecyclerView friendTabRecyclerview = rootView.findViewById(id);
      if (friendTabRecyclerview == null) {
        break missingId;
      }

      id = R.id.gq_left_tab_view;
      View gqLeftTabView = rootView.findViewById(id);
      if (gqLeftTabView == null) {
        break missingId;
      }

      id = R.id.guide_vertical_begin;
      Guideline guideVerticalBegin = rootView.findViewById(id);
      if (guideVerticalBegin == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityFriendListBinding((ConstraintLayout) rootView, friendFrameViewpager,
          friendTabRecyclerview, gqLeftTabView, guideVerticalBegin);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the friend list item layout, so callers can set the
 * follow button, follower count, name, avatar and user-type icon without repeated lookups. Either
 * inflate overload creates the layout and passes its root to bind, which looks up each child by id
 * and builds the instance. bind can also be called on a view inflated elsewhere. The root must be
 * a ConstraintLayout, since bind casts it.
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
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.user.R;

public final class ItemFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView followBtn;

  @NonNull
  public final TextView followerCount;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final ImageView userTypeIcon;

  private ItemFriendBinding(@NonNull ConstraintLayout rootView, @NonNull TextView followBtn,
      @NonNull TextView followerCount, @NonNull TextView friendName,
      @NonNull ImageView userImage, @NonNull ImageView userTypeIcon) {
    this.rootView = rootView;
    this.followBtn = followBtn;
    this.followerCount = followerCount;
    this.friendName = friendName;
    this.userImage = userImage;
    this.userTypeIcon = userTypeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while the
    // view stays detached. Adding it separately means bind always receives the inflated root
    // rather than the parent. It is added only when attachToParent is true, and bind runs either
    // way.
    View root = inflater.inflate(R.layout.item_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below the block.
    // Because id is reassigned before every lookup, it still holds the failing id there.
    missingId: {
      id = R.id.follow_btn;
      TextView followBtn = rootView.findViewById(id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.follower_count;
      TextView followerCount = rootView.findViewById(id);
      if (followerCount == null) {
        break missingId;
      }

      id = R.id.friend_name;
      TextView friendName = rootView.findViewById(id);
      if (friendName == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_type_icon;
      ImageView userTypeIcon = rootView.findViewById(id);
      if (userTypeIcon == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A root that is not a ConstraintLayout fails
      // here with ClassCastException rather than the missing-view error.
      return new ItemFriendBinding((ConstraintLayout) rootView, followBtn, followerCount,
          friendName, userImage, userTypeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an item layout with an avatar image, a user-type image and three TextViews (name, follower
 * count and follow), all under a ConstraintLayout root. Views are found once in bind and kept in
 * final public fields, so callers can set content on them directly. inflate is only the
 * layout-inflating entry into the same bind.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.personal.R;

public final class PersonalFriendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView followerCount;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivUserType;

  @NonNull
  public final TextView tvFollow;

  /**
   * Private, so only bind creates instances, and only after confirming all five views exist.
   */
  private PersonalFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView followerCount, @NonNull TextView friendName, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivUserType, @NonNull TextView tvFollow) {
    this.rootView = rootView;
    this.followerCount = followerCount;
    this.friendName = friendName;
    this.ivAvatar = ivAvatar;
    this.ivUserType = ivUserType;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false whatever the argument says, so it always returns the
    // layout's root view. A requested attach is done with addView.
    View root = inflater.inflate(R.layout.personal_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalFriendItemBinding bind(@NonNull View rootView) {
    // `id` holds the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups begin with follower_count and end with tv_follow. The first null exits the block
    // with id still set, so the views after it are never looked up.
    missingId: {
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

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_type;
      ImageView ivUserType = rootView.findViewById(id);
      if (ivUserType == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      return new PersonalFriendItemBinding((ConstraintLayout) rootView, followerCount, friendName,
          ivAvatar, ivUserType, tvFollow);
    }
    // Thrown as a NullPointerException that carries the resource name. For example, a missing
    // avatar gives a message ending in id/iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

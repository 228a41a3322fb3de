/*
 * Binds the item_user layout to four child views plus its ConstraintLayout root. inflate turns the
 * layout resource into a view tree and bind resolves each child by id, casting it to the field's
 * type. The binding is complete or not created at all, since bind throws on the first missing id.
 */
package com.bytedance.auto.lite.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.search.R;

import androidx.viewbinding.ViewBinding;

public final class ItemUserBinding implements ViewBinding {
    /**
     * Declared as a TextView, so the view with this id must be a TextView or a subclass of it, or
     * the cast in bind fails.
     */
    public final TextView followBtn;
    public final TextView followerCount;
    public final TextView friendName;
    private final ConstraintLayout rootView;
    public final ImageView userImage;

    private ItemUserBinding(ConstraintLayout rootView, TextView followBtn, TextView followerCount, TextView friendName, ImageView userImage) {
        this.rootView = rootView;
        this.followBtn = followBtn;
        this.followerCount = followerCount;
        this.friendName = friendName;
        this.userImage = userImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemUserBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the caller adds the root to a container later.
        return inflate(inflater, null, false);
    }

    public static ItemUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root itself; parent only
        // provides LayoutParams and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserBinding bind(View rootView) {
        // id is reassigned before each lookup, so after a failure it identifies the view that was
        // not found.
        int id = R.id.follow_btn;
        TextView followBtn = (TextView) rootView.findViewById(R.id.follow_btn);
        if (followBtn != null) {
            id = R.id.follower_count;
            TextView followerCount = (TextView) rootView.findViewById(R.id.follower_count);
            if (followerCount != null) {
                id = R.id.friend_name;
                TextView friendName = (TextView) rootView.findViewById(R.id.friend_name);
                if (friendName != null) {
                    id = R.id.user_image;
                    ImageView userImage = (ImageView) rootView.findViewById(R.id.user_image);
                    if (userImage != null) {
                        // rootView must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new ItemUserBinding((ConstraintLayout) rootView, followBtn, followerCount, friendName, userImage);
                    }
                }
            }
        }
        // Example: if friend_name is missing, id was set to R.id.friend_name just before the
        // failing check, so the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

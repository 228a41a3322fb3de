package com.ss.android.ugc.aweme.following.ui.view;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * A follow button as UserFollowBlock drives it: shows a follow status, takes clicks and lives as
 * long as its screen.
 */
public interface FollowButtonView {
    Context getContext();

    /** The screen the button is shown on; status observers and requests end with it. */
    LifecycleOwner getLifeCycleOwner();

    /** Shows followStatus (0 none, 1 following, 2 mutual, 3 oneself) given the other side's status. */
    void update(int followStatus, int followerStatus);

    void setOnClickListener(View.OnClickListener listener);
}

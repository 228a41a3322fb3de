/*
 * Contract for feed follow buttons: expose the view and its id, prepare, start, and apply a follow
 * status.
 */
package com.ss.android.ugc.aweme.feed.widget

import android.view.View

public interface FollowButton {
    public abstract val resId: Int

    public abstract val view: View

    public abstract fun prepare()

    public abstract fun start()

    public abstract fun updateFollowStatus(fromUserFollowStatus: Int, followStatus: Int)
}

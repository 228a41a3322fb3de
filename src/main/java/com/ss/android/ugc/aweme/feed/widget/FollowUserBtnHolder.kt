/*
 * Adapts a FeedFollowUserBtn, found by id in the root view, to FollowButton. prepare() and start()
 * do nothing here.
 */
package com.ss.android.ugc.aweme.feed.widget

import android.view.View
import androidx.annotation.IdRes
import com.ss.android.ugc.aweme.following.ui.view.FeedFollowUserBtn

public class FollowUserBtnHolder(rootView: View, @IdRes resId: Int, ) : FollowButton {
    private val rootView: View = rootView
    private val targetResId: Int = resId
    private var followBtn: FeedFollowUserBtn
    /**
     * Reports the id of the inner main button, not the id used to find this view.
     */
    public override val resId: Int
        get() {
            return this.followBtn.mainBtnResId
        }
    public override val view: View
        get() {
            return this.followBtn
        }

    init {
        this.followBtn = rootView.findViewById<View>(resId) as FeedFollowUserBtn
    }

    /**
     * Only fromUserFollowStatus is passed on to the button. followStatus is not used.
     */
    public override fun updateFollowStatus(fromUserFollowStatus: Int, followStatus: Int) {
        this.followBtn.setFollowStatus(fromUserFollowStatus)
    }

    public override fun start() {
    }

    public override fun prepare() {
    }
}

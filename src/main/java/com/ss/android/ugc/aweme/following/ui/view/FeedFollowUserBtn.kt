package com.ss.android.ugc.aweme.following.ui.view

import android.content.Context
import android.util.AttributeSet
import com.ss.android.ugc.aweme.R

public class FeedFollowUserBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, ) : FollowUserBtn(context, attrs) {
    protected override val followedBgResId: Int
        get() {
            return R.drawable.feed_btn_bg_followed
        }

    /**
     * FollowUserBtnHolder reports this id as its resId instead of the outer view's id.
     */
    public val mainBtnResId: Int
        get() {
            return R.id.btn_follow_user
        }

    /** A tap reaches the listener from the main button, whose id (mainBtnResId) the feed item compares. */
    override fun setOnClickListener(l: OnClickListener?) {
        findViewById<android.view.View>(mainBtnResId)!!.setOnClickListener(l)
    }
}

package com.ss.android.ugc.aweme.following.ui.view

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.ss.android.ugc.aweme.R

/**
 * A follow button showing the signed-in user's follow status towards another user: "Follow" on
 * the unfollowed background, "Following" or "Friends" (mutual) on the followed one. Subclasses
 * pick the followed background.
 */
open class FollowUserBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), FollowButtonView {

    private val button: TextView

    /** The background shown while the user is followed. */
    protected open val followedBgResId: Int
        get() = R.drawable.follow_user_btn_bg_followed

    init {
        LayoutInflater.from(context).inflate(R.layout.view_follow_user_btn, this, true)
        button = findViewById<TextView>(R.id.btn_follow_user)!!
        setFollowStatus(0)
    }

    /** The activity the button sits on. */
    override fun getLifeCycleOwner(): LifecycleOwner {
        return activityOf(context) as LifecycleOwner
    }

    override fun update(followStatus: Int, followerStatus: Int) {
        setFollowStatus(followStatus)
    }

    private fun activityOf(start: Context): Context {
        var current = start
        while (current !is LifecycleOwner && current is ContextWrapper) {
            current = current.baseContext
        }
        return current
    }

    /** 0 not followed, 1 followed, 2 followed both ways. */
    fun setFollowStatus(followStatus: Int) {
        when (followStatus) {
            1, 2 -> {
                button.setText(if (followStatus == 2) R.string.follow_user_btn_mutual else R.string.follow_user_btn_followed)
                button.setBackgroundResource(followedBgResId)
            }
            else -> {
                button.setText(R.string.follow_user_btn_follow)
                button.setBackgroundResource(R.drawable.follow_user_btn_bg)
            }
        }
    }
}

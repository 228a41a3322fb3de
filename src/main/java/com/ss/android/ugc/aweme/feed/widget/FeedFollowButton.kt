package com.ss.android.ugc.aweme.feed.widget

import android.view.View
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector

/**
 * A wrapper that delegates either to the wide follow button or to the animated follow button.
 */
public class FeedFollowButton(rootView: View) : FollowButton {

    private var delegate: FollowButton
    private var wideLayout: Boolean = true

    private var initialized: Boolean = false
    public override val view: View
        get() {
            // Reading view prepares the delegate on first access, so callers need not call prepare
            // first.
            if (!this.initialized) {
                this.prepare()
            }
            return this.delegate.view
        }

    init {
        CarModelDetector.recordCarCheck("superappv2wide")
        this.wideLayout = true
        // Only one follow view stays shown. The other is set to GONE.
        if (this.wideLayout) {
            this.delegate = FollowUserBtnHolder(rootView, R.id.superapp_v2_wide_follow_btn)
            this.delegate.view.visibility = View.VISIBLE
            val followView = rootView.findViewById<View>(R.id.follow)
            // The layout may lack the other view, so a null lookup is skipped.
            if (followView != null) {
                followView.visibility = View.GONE
            }
        } else {
            this.delegate = AnimatedFollowButton(rootView, R.id.follow)
            val wideFollowView = rootView.findViewById<View>(R.id.superapp_v2_wide_follow_btn)
            if (wideFollowView != null) {
                wideFollowView.visibility = 8
            }
        }
    }

    /**
     * Sets the visibility of the delegate's view, preparing the delegate first if needed.
     */
    public fun setVisibility(visibility: Int) {
        // Reading view here may run prepare first.
        this.view.setVisibility(visibility)
    }

    public override val resId: Int
        get() {
            return this.delegate.resId
        }

    public override fun prepare() {
        // This guard makes repeated calls, including those from view, run the delegate's prepare
        // only once.
        if (!this.initialized) {
            this.delegate.prepare()
            this.initialized = true
        }
    }

    public override fun start() {
        this.delegate.start()
    }

    public override fun updateFollowStatus(fromUserFollowStatus: Int, followStatus: Int) {
        this.delegate.updateFollowStatus(fromUserFollowStatus, followStatus)
    }
}

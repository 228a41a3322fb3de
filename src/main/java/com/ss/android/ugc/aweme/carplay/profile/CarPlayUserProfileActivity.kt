/*
 * Shows one user's profile in a single fragment container, using the own-profile fragment when the
 * "uid" extra matches the logged-in user and the other-user fragment otherwise. onCreate reads the
 * launch extras and reuses a fragment already tagged "USER_PROFILE" before creating a new one.
 * onBackPressed posts the own-profile header's follower count and follow status on EventBus before
 * leaving. finish opens the carplay main route when this activity was the root of its task.
 */
package com.ss.android.ugc.aweme.carplay.profile

import android.os.Bundle
import android.os.Message
import androidx.fragment.app.Fragment
import com.bytedance.apm.util.LogUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.analysis.Analysis
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.carplay.profile.view.CarPlayProfileFragment
import com.ss.android.ugc.aweme.carplay.profile.view.CarPlayOtherUserProfileFragment
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.lifecycle.RouterFacade
import com.ss.android.ugc.aweme.profile.api.UserManager
import org.greenrobot.eventbus.EventBus

class CarPlayUserProfileActivity : AmeSSActivity() {

    private var userId: String? = null
    private var type: String? = null
    private var videoId: String? = null
    private var profileFrom: String? = null
    private var isSelfProfile = false

    private var currentFragment: Fragment? = null
    private val logTag = "抖音SDK CarPlayUserProfileActiv"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_carplay_user_profile)

        userId = intent.getStringExtra("uid")
        type = intent.getStringExtra("type")
        videoId = intent.getStringExtra("video_id")
        profileFrom = intent.getStringExtra("profile_from")

        // An absent or empty uid ends the activity before any fragment is added.
        if (userId.isNullOrEmpty()) {
            finish()
            return
        }

        val manager = supportFragmentManager
        // After recreation the fragment manager still holds the earlier fragment under this tag,
        // so it is reused instead of a second one being built.
        currentFragment = manager.findFragmentByTag("USER_PROFILE")

        if (currentFragment == null) {
            // isSelfProfile is set only on this branch, so it keeps its false default when the
            // fragment was reused.
            isSelfProfile = UserManager.inst().curUserId == userId
            currentFragment = if (isSelfProfile) {
                CarPlayProfileFragment()
            } else {
                // userId is non-empty here because of the early return above, so the non-null
                // assertion cannot throw.
                CarPlayOtherUserProfileFragment.newInstance(userId!!)
            }
        }

        val fragment = currentFragment ?: return

        // Committing under the same tag is what lets the lookup above find this fragment after
        // recreation.
        manager.beginTransaction()
            .replace(R.id.fragment_container, fragment, "USER_PROFILE")
            .commit()
    }

    override fun onBackPressed() {
        val fragment = currentFragment
        if (fragment is CarPlayProfileFragment) {
            val followerCount = fragment.headerComponent.followerCount
            val followType = fragment.headerComponent.followStatus
            // A message is built only when both values are zero or greater; for example,
            // followerCount 120 and followStatus 1 go out as arg1 120 and arg2 1, while -1 in
            // either skips the post.
            if (followerCount >= 0 && followType >= 0) {
                LogUtils.d("$logTag 粉丝数    ", followerCount.toString())
                LogUtils.d("$logTag 关注类型   ", followType.toString())
                // Broadcast the latest follower count and follow type to listeners
                val message = Message().apply {
                    what = 20220627
                    arg1 = followerCount
                    arg2 = followType
                }
                EventBus.getDefault().post(message)
            }
        }
        // The post happens before super.onBackPressed, which then finishes the activity as usual.
        super.onBackPressed()
    }

    override fun getAnalysis(): Analysis? {
        // A uid that is not a plain number, such as "abc", gives null and so no analysis label.
        val id = userId?.toLongOrNull()
        return if (id != null) {
            Analysis().setLabelName("others_homepage").setExt_value(id)
        } else null
    }

    override fun finish() {
        super.finish()
        // The carplay main route opens only when this activity is the bottom of its task and
        // CarModelDetector.isSuperApp() is false, so closing the profile does not simply end the
        // task.
        if (isTaskRoot && !CarModelDetector.isSuperApp()) {
            RouterFacade.getInstance()
            RouterFacade.open(this, "aweme://main/carplay/")
        }
    }
}

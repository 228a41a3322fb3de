/*
 * Binds a profile header inflated from a ViewStub and fills its counters, nickname, ID, avatar,
 * text lines, tag row and follow button from the callbacks of the CarPlayProfileView interface.
 * Every view field stays null until onViewCreated inflates the stub, so earlier calls through the
 * null-safe fields do nothing. setCounts picks the follow button's look from a follow-status code.
 * onCountsUpdated then adjusts the local followerCount and redraws it through setSelectedTab. Some
 * callbacks start follow-list activities or a lazily created dialog, and some only show toasts.
 */
package com.ss.android.ugc.aweme.carplay.profile.view

import com.ss.android.ugc.aweme.utils.ui.clip
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.apm.util.LogUtils
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.AwemeImageLoader
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.base.util.ResourceUtils
import com.ss.android.ugc.aweme.carplay.profile.callback.ProfileTagLayoutManager
import com.ss.android.ugc.aweme.carplay.profile.callback.UserCallback
import com.ss.android.ugc.aweme.following.ui.FollowingFollowerActivity
import com.ss.android.ugc.aweme.following.ui.SimpleUserFragment
import com.ss.android.ugc.aweme.format.NumberFormatter
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.profile.ui.CarPlayDragAlertDialog
import com.ss.android.ugc.aweme.utils.ui.setVisible
import com.ss.android.ugc.common.component.fragment.FragmentComponent

/**
 * stubId names the ViewStub to find in the fragment view, and layoutResId is the layout it
 * inflates.
 */
class CarPlayProfileHeader (private val stubId: Int, private val layoutResId: Int): CarPlayProfileView,
    FragmentComponent() {

    /**
     * Only holds the two lambdas handed to onLoadError.
     */
    class ConfirmCallbacks(val onSuccess: () -> Unit, val onCancelled: () -> Unit)

    private var followerCountView: TextView? = null
    private var followingCountView: TextView? = null
    private var praiseCountView: TextView? = null
    private var nicknameView: TextView? = null
    private var userIdView: TextView? = null
    private var headerImageView: RemoteImageView? = null

    private var followButton: CarPlayProfileFollowButton? = null

    private var briefInfoView: TextView? = null
    private var signatureView: TextView? = null
    private var weiboVerifyView: TextView? = null
    private var originMusicVerifyView: TextView? = null
    private var enterpriseVerifyView: TextView? = null

    private var tagLayout: LinearLayout? = null
    private var tagPresenter: UserCallback? = null


    private val tag = "抖音SDK CarPlayProfileHeader"

    /**
     * Keeps -1 until onCountsUpdated stores the latest code.
     */
    var followStatus = -1
    /**
     * Running follower total used by onCountsUpdated, so it must first be seeded through
     * setSelectedTab.
     */
    var followerCount = 0

    override fun showLoading() {
        UIUtils.displayToast(context, R.string.network_unavailable)
    }

    /**
     * Despite its name, this writes the following counter; the count goes through clip(0L) before
     * formatting.
     */
    override fun selectTab(followingCount: Int) {
        followingCountView?.setText(NumberFormatter.formatCount(followingCount.toLong().clip(0L)))
    }

    /**
     * Hides the weibo-verify line for null or empty input and otherwise shows the text.
     */
    override fun showCoverImage(s: String?) {
        weiboVerifyView?.setVisible(!s.isNullOrEmpty())
        weiboVerifyView?.setText(s ?: "")
    }

    override fun showDescription(s: String?) {
        enterpriseVerifyView?.setVisible(!s.isNullOrEmpty())
        enterpriseVerifyView?.setText(s ?: "")
    }

    /**
     * A ViewStub removes itself from the hierarchy when inflated, so a second call finds no stub
     * and keeps the earlier bindings.
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        view?.findViewById<ViewStub>(stubId)?.let {
            it.setLayoutResource(layoutResId)
            val root = it.inflate()
            followerCountView = root.findViewById(R.id.car_play_follower_count)
            followingCountView = root.findViewById(R.id.car_play_following_count)
            praiseCountView = root.findViewById(R.id.car_play_praise_count)
            nicknameView = root.findViewById(R.id.car_play_nickname)
            userIdView = root.findViewById(R.id.car_play_user_id)
            headerImageView = root.findViewById(R.id.car_play_header_image)
            followButton = root.findViewById(R.id.car_play_follow_button)

            briefInfoView = root.findViewById(R.id.car_play_brief_info)
            signatureView = root.findViewById(R.id.car_play_user_signature)
            weiboVerifyView = root.findViewById(R.id.car_play_weibo_verify)
            originMusicVerifyView = root.findViewById(R.id.origin_music_verify)
            enterpriseVerifyView = root.findViewById(R.id.car_play_enterprise_verify)

            // The tag manager is created only when the tag layout exists, so showUser does nothing
            // for layouts without one.
            tagLayout = root.findViewById<LinearLayout>(R.id.car_play_tag_layout)?.apply {
                tagPresenter = ProfileTagLayoutManager(this)
            }
        }
    }

    /**
     * Stores the count as well as showing it, so later follow updates start from this value.
     */
    override fun setSelectedTab(count: Int) {
        followerCount = count
        followerCountView?.setText(NumberFormatter.formatCount(count.toLong().clip(0L)))
    }

    override fun showSignature(s: String?) {
        // A single non-overlapping replace turns "\n\n\n" into "\n\n", so the loop repeats;
        // "a\n\n\n\nb" becomes "a\n\nb" and then "a\nb".
        var text = s ?: ""
        // Collapse repeated blank lines into single line breaks
        while (text.contains("\n\n")) {
            text = text.replace(Regex("\n\n"), "\n")
        }
        briefInfoView?.setVisible(text.isNotEmpty())
        briefInfoView?.setText(text)
    }

    override fun showEmpty() {
        UIUtils.displayToast(activity, R.string.profile_toast_privacy_followers)
    }

    override fun stopRefreshing() {
        UIUtils.displayToast(
            activity,
           R.string.profile_toast_privacy_following
        )
    }


    override fun showNickname(nickname: String?) {
        // Null or empty names leave the previous text in place rather than clearing it.
        nicknameView.takeUnless { nickname.isNullOrEmpty() }?.apply {
            text = nickname
        }
    }

    override fun showStayDuration(LikeCount: Long) {
        praiseCountView?.setText(NumberFormatter.formatCount(LikeCount.clip(0L)))
    }

    override fun showAvatar(urlModel: UrlModel?) {
        // A null model keeps whatever avatar is already loaded.
        if (urlModel == null) return
        AwemeImageLoader.displayModel(headerImageView, urlModel)
    }

    /**
     * Always makes the button visible first, which undoes the GONE set by hideLoading.
     */
    override fun setCounts(followStatus: Int, followerStatus: Int) {

        followButton?.apply {
            visibility = View.VISIBLE

            // Codes other than 0, 1, 2 and 4 leave the button's icon and label unchanged. The !!
            // lookups throw if the button lacks the icon or label child.
            when (followStatus) {
                0 -> {
                    updateStyle(true)
                    // For code 0, followerStatus 0 gives the follow label and any other value
                    // gives the follow-back label.
                    findViewById<ImageView>(R.id.car_play_img_follow)!!.visibility = View.VISIBLE
                    if (followerStatus == 0) findViewById<TextView>(R.id.car_play_txt_follow)!!.setText(
                        ResourceUtils.getResources().getString(
                            R.string.follow
                        )
                    )
                    else findViewById<TextView>(R.id.car_play_txt_follow)!!.setText(
                        ResourceUtils.getResources().getString(
                            R.string.follow_back
                        )
                    )
                }

                1 -> {
                    updateStyle(false)
                    // INVISIBLE keeps the icon's space, so the label does not shift between
                    // states.
                    findViewById<ImageView>(R.id.car_play_img_follow)!!.visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.car_play_txt_follow)!!.setText(
                        ResourceUtils.getResources().getString(
                            R.string.user_action_unfollow
                        )
                    )
                }

                2 -> {
                    updateStyle(false)
                    findViewById<ImageView>(R.id.car_play_img_follow)!!.visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.car_play_txt_follow)!!.setText(
                        ResourceUtils.getResources().getString(
                            R.string.double_follow
                        )
                    )
                }

                4 -> {
                    updateStyle(false)
                    findViewById<ImageView>(R.id.car_play_img_follow)!!.visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.car_play_txt_follow)!!.setText(
                        ResourceUtils.getResources().getString(
                            R.string.requested
                        )
                    )
                }
            }
        }
    }

    override fun hideLoading() {
        // GONE removes the button from the layout until setCounts runs again.
        followButton?.setVisibility(View.GONE)
    }

    override fun showUnfollowResult(
        targetUserId: String,
        isLocalTest: Boolean,
        user: User
    ) {
        // Opens the following list for the target user, with the user object attached to the
        // builder.
        FollowingFollowerActivity.FollowListIntentBuilder(
            activity,
            targetUserId,
            isLocalTest,
            SimpleUserFragment.FollowListType.following
        ).withUser(user).start()
    }

    override fun onCountsUpdated(followStatus: Int, followerStatus: Int) {
        LogUtils.d("$tag http结果  followStatus ", "$followStatus")
        LogUtils.d("$tag http结果  followerStatus ", "$followerStatus")
        setCounts(followStatus, followerStatus)
        // Codes 1 and 2 count as a gain and every other code as a loss. For example, with
        // followerCount 10, code 2 gives 11 and code 0 gives 9.
        if (followStatus == 1 || followStatus == 2) followerCount++
        else followerCount--
        this.followStatus = followStatus

        // Redraws the adjusted total; the stored value itself is not clamped.
        setSelectedTab(followerCount)
    }

    override fun showUser(user: User?) {
        tagPresenter?.renderTags(user)
    }

    /**
     * Same builder as showUnfollowResult, but it opens the follower list.
     */
    override fun showFollowResult(targetUserId: String, isLocalTest: Boolean, user: User) {
        FollowingFollowerActivity.FollowListIntentBuilder(
            activity, targetUserId, isLocalTest, SimpleUserFragment.FollowListType.follower
        ).withUser(user).start()
    }


    /**
     * The dialog is built on first use with the activity current at that time. NONE mode skips
     * locking, so first access must come from a single thread.
     */
    private val dragAlertDialogLazy = lazy(LazyThreadSafetyMode.NONE) {
        CarPlayDragAlertDialog(activity)
    }

    private val dragAlertDialog: CarPlayDragAlertDialog by dragAlertDialogLazy

    override fun showFansCount(username: String, fansCount: Long) {
        // The count is shown as its raw decimal string, not through NumberFormatter.
        dragAlertDialog.setInfo(username, fansCount.toString())
        dragAlertDialog.show()
    }

    override fun onLoadError(
        e: Exception,
        onSuccess: () -> Unit,
        onCancelled: () -> Unit
    ) {
        fragment.childFragmentManager
        ConfirmCallbacks(onSuccess, onCancelled)
    }

    override fun showToast(s: String?) {
        if (s.isNullOrEmpty()) return
        userIdView?.apply {
            // Formats s into the awe_id resource. A null context sets an empty string, and empty
            // input returns earlier without touching the view.
            text = this@CarPlayProfileHeader.context?.resources?.getString(R.string.awe_id, s) ?: ""
        }
    }
}

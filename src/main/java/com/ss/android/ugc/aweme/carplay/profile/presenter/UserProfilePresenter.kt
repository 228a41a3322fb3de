/*
 * Drives another user's profile screen. Binding a User fills the view, and the click handlers
 * check the network and follow permissions before asking the view to show follow lists, likes or a
 * follow change. It owns a FollowUserPresenter that shares the same view, so a view must be
 * attached before follow results can reach the screen, and detachView releases it again. bindUser
 * also passes the user to the follow presenter, which updates its follow status on success.
 * toggleFollow sends the request at once when logged in, or starts login and sends it from the
 * login callback.
 */
package com.ss.android.ugc.aweme.carplay.profile.presenter

import android.text.TextUtils
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.frameworks.baselib.network.http.exception.NetworkNotAvailabeException
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.profile.view.CarPlayOtherUserProfileFragment
import com.ss.android.ugc.aweme.carplay.profile.view.CarPlayProfileView
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.common.MobClick
import com.ss.android.ugc.aweme.social.event.FollowStatusEvent
import com.ss.android.ugc.aweme.feed.event.ProfileActionEvent
import com.ss.android.ugc.aweme.login.LoginCallbackUtils
import com.ss.android.ugc.aweme.login.LoginNavigator
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.profile.util.ProfileUtils
import com.ss.android.ugc.aweme.utils.MonitorReporter
import com.ss.android.ugc.aweme.utils.UserPermissionUtils
import org.greenrobot.eventbus.EventBus

class UserProfilePresenter : MvpBasePresenter<CarPlayProfileView>() {

    var user: User? = null
    private val followPresenter = FollowUserPresenter()
    /**
     * Remembers the last avatar uri drawn so bindUser redraws the avatar only when it changes; it
     * is cleared on each attach.
     */
    private var lastAvatarUri: String? = ""

    /**
     * Both attach paths go through bindView, so the follow presenter is hooked up either way.
     */
    override fun attachView(mvpView: CarPlayProfileView) {
        bindView(mvpView)
    }

    fun bindView(v: CarPlayProfileView) {
        super.attachView(v)
        lastAvatarUri = ""
        // The follow presenter shares this view so its results and errors reach the same screen.
        // Detaching released it from its model, so a new view hooks it up again.
        followPresenter.bindModel(followPresenter.model)
        followPresenter.bindView(v)
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        followPresenter.release()
    }

    /**
     * View calls run only when a view is attached and value is non-null, but the follow presenter
     * receives value in every case, null included.
     */
    fun bindUser(value: User?) {
        user = value
        val v = this.view
        if (v != null) {
            value?.let { u ->
                if (lastAvatarUri != u.avatarThumb?.uri) {
                    v.showAvatar(u.avatarThumb)
                    lastAvatarUri = u.avatarThumb?.uri
                }
                v.showNickname(u.nickname)
                // uniqueId is passed, falling back to shortId when uniqueId is null or empty.
                v.showToast(if (TextUtils.isEmpty(u.uniqueId)) u.shortId else u.uniqueId)
                v.showStayDuration(u.totalFavorited.toLong())
                v.selectTab(u.followingCount)
                v.setSelectedTab(ProfileUtils.getFollowerCountForDisplay(u))
                v.showUser(u)
                v.showSignature(u.signature)

                // For the signed-in user hideLoading is called in place of setCounts.
                if (TextUtils.equals(u.uid, UserManager.inst().curUserId)) {
                    v.hideLoading()
                } else {
                    v.setCounts(u.followStatus, u.followerStatus)
                }

                u.enterpriseVerifyReason.let { reason ->
                    v.showDescription(reason)
                    // A cover image is shown only when the reason is non-empty and
                    // verificationType is not 2, with customVerify taking precedence over
                    // weiboVerify when set.
                    if (!TextUtils.isEmpty(reason) && u.verificationType != 2) {
                        v.showCoverImage(
                            if (TextUtils.isEmpty(u.customVerify)) u.weiboVerify
                            else u.customVerify
                        )
                    }
                }
            }
        }
        followPresenter.user = value
    }

    fun followUser(resume: Boolean) {
        // Without a network this only calls showLoading and returns, and the checks below run only
        // when online.
        if (!NetworkUtils.isNetworkAvailable(GlobalContext.getContext())) {
            view?.showLoading()
            return
        }

        val u = user ?: return
        val uid = u.uid ?: return

        // A restricted follow list stops here unless the user is blocked, and a hidden list stops
        // regardless; both only call stopRefreshing and log no click.
        if (UserPermissionUtils.isFollowRestricted(u, resume) && !UserPermissionUtils.isUserBlocked(u)) {
            view?.stopRefreshing()
            return
        }
        if (UserPermissionUtils.isFollowListHidden(u)) {
            view?.stopRefreshing()
            return
        }

        // The click is logged only after every check passes, just before the view is asked to show
        // the list.
        val click = MobClick.obtain()
            .setEventName("click_follow_count")
            .setLabelName("others_homepage")
        EventLogger.onEvent(click)

        view?.showUnfollowResult(uid, resume, u)
    }

    fun clickFansCount(resume: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(GlobalContext.getContext())) {
            view?.showLoading()
            return
        }

        val u = user ?: return
        val uid = u.uid ?: return

        // Same check order as followUser, but a refused list calls showEmpty instead of
        // stopRefreshing.
        if (UserPermissionUtils.isFollowRestricted(u, resume) && !UserPermissionUtils.isUserBlocked(u)) {
            view?.showEmpty()
            return
        }
        if (UserPermissionUtils.isFollowListHidden(u)) {
            view?.showEmpty()
            return
        }

        val click = MobClick.obtain()
            .setEventName("click_fans_count")
            .setLabelName("others_homepage")
        EventLogger.onEvent(click)

        view?.showFollowResult(uid, resume, u)
    }

    fun clickLikeCount() {
        if (!NetworkUtils.isNetworkAvailable(GlobalContext.getContext())) {
            view?.showLoading()
            return
        }

        val click = MobClick.obtain()
            .setEventName("click_like_count")
            .setLabelName("personal_homepage")
        EventLogger.onEvent(click)

        // The like click is logged even with no user bound; the view call needs a user and passes
        // "" for a null nickname.
        user?.let { u ->
            view?.showFansCount(u.nickname ?: "", u.totalFavorited.toLong())
        }
    }

    fun toggleFollow() {
        val u = user ?: return
        // followStatus becomes 0 when the user's status is 0 and 1 for any other status, including
        // 2 or 4.
        var followStatus = 1

        if (u.followStatus == 0) {
            followStatus = 0
        }

        if (!NetworkUtils.isNetworkAvailable(GlobalContext.getContext())) {
            view?.showLoading()
            // For example, offline with status 0 is reported as a failed follow, and any other
            // status as a failed unfollow.
            if (followStatus != 0) {
                MonitorReporter.reportUnfollowUser(false, NetworkNotAvailabeException())
            } else {
                MonitorReporter.reportFollowUser(false, NetworkNotAvailabeException())
            }
            return
        }

        // xor flips the flag, so status 0 sends 1 (follow) and 1 sends 0 (unfollow); the event is
        // posted before the request, whatever its outcome.
        val status = followStatus xor 1
        EventBus.getDefault().post(FollowStatusEvent(status, user))

        if (UserManager.inst().isLogin) {
            followPresenter.sendRequest(u.uid, status)
        } else {
            // Not logged in: ask for login, then send the follow request once it succeeds
            EventBus.getDefault().postSticky(ProfileActionEvent("like", "others_homepage"))
            GlobalContext.getContext()
            EventLogger.logEvent("follow", "personal_homepage", u.uid, 0L)
            LoginNavigator.startLogin("click_follow", "others_homepage")

            // The callback sends only if login succeeded and the follow presenter still has a
            // view, using the status worked out before login.
            LoginCallbackUtils.requireLogin(
                AwemeApplication.getInstance().currentActivity,
                CarPlayOtherUserProfileFragment::class.java,
                object : LoginCallbackUtils.LoginActionCallback {
                    override fun onAction() {
                        if (UserManager.inst().isLogin && followPresenter.isBindView) {
                            followPresenter.sendRequest(u.uid, status)
                        }
                    }
                }
            )
        }
    }
}

/*
 * Shows another user's profile in the car UI. onCreate reads the user id from the saved state or
 * the arguments, and profilePresenter then requests that user. When onUserLoaded arrives, the two
 * AwemeListFragment tabs are configured and loaded once. Following can start from the button,
 * voice-control events, a followAction flag or an "app_track" preference, and each path ends in
 * the base presenter's toggleFollow. Follow-status events then adjust the follower counts locally
 * and rebind the user. profilePresenter is bound at construction and again in onViewCreated, and
 * unbound in both onDestroyView and onDestroy.
 */
package com.ss.android.ugc.aweme.carplay.profile.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bytedance.apm.util.LogUtils
import com.bytedance.common.utility.StringUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.ad.JsonParamsBuilder
import com.ss.android.ugc.aweme.base.MonitorDispatcher
import com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceControlEvent
import com.ss.android.ugc.aweme.feed.event.FeedTagEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.login.LoginCallbackUtils
import com.ss.android.ugc.aweme.net.cronet.monitor.NetworkMonitor.NetworkState
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.profile.presenter.DeletedAwemePresenter
import com.ss.android.ugc.aweme.profile.presenter.UserPresenter
import com.ss.android.ugc.aweme.profile.ui.AwemeListFragment
import com.ss.android.ugc.aweme.profile.ui.FollowerDetailUtils
import com.ss.android.ugc.aweme.utils.permission.PermissionUtils
import com.ss.android.ugc.aweme.views.RtlViewPager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CarPlayOtherUserProfileFragment : CarPlayProfileBaseFragment() {

    /**
     * Compared with "feed_detail" in restoreState to set isFromFeedDetail.
     */
    private var profileFrom: String? = null

    /**
     * Passed to every tab on the first onUserLoaded.
     */
    private var isFromFeedDetail: Boolean = false

    /**
     * Id of the profile being shown: taken from "USER_ID" in onCreate, replaced by a non-empty
     * "uid" in restoreState, then used for tab creation and every profile request.
     */
    private var userId: String? = null

    /**
     * Holds the tag of the latest FeedTagEvent received on the main thread.
     */
    private var feedEventTag: String? = null

    private var enterFrom: String? = null

    private var poiId: String? = null

    private var videoId: String? = null

    /**
     * When equal to "need_follow", setupViewPager clicks the follow button automatically.
     */
    private var followAction: String? = null

    /**
     * Resolved in restoreState from "from_discover" and "enter_from", with the latter taking
     * priority.
     */
    private var fromSource: String? = null

    private var enterMethod: String? = null

    /**
     * Ensures the tab setup in onUserLoaded runs only for the first loaded user, so later reloads
     * do not reload the lists.
     */
    private var hasInitializedTabs = false

    /**
     * Fetches the profile by userId, separately from the base class's presenter; its isError flag
     * drives the retries on resume and on network recovery.
     */
    private val profilePresenter: UserPresenter = UserPresenter()

    init {
        // Bound here so it has a view before onViewCreated; onViewCreated binds it again after
        // onDestroyView has unbound it.
        profilePresenter.bindView(this)
    }

    override val isSupportLazyLoad: Boolean
        get() = true

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // A null bundle leaves every field as it was.
        bundle ?: return
        val uid = bundle.getString("uid", "")
        // An empty uid keeps the id already read from the arguments.
        if (!TextUtils.isEmpty(uid)) {
            this.userId = uid
        }
        this.profileFrom = bundle.getString("profile_from", "")
        this.poiId = bundle.getString("poi_id")
        this.videoId = bundle.getString("video_id", "")
        this.isFromFeedDetail = TextUtils.equals(profileFrom, "feed_detail")
        this.enterFrom = bundle.getString("enter_from", "")
        this.enterMethod = bundle.getString("enter_method")
        // Both checks below read the same key, so fromSource becomes a non-empty enter_from,
        // otherwise a non-empty from_discover, otherwise stays as it was; with from_discover "a"
        // and enter_from "b" it ends as "b".
        var enterFrom = bundle.getString("enter_from")
        val fromDiscover = bundle.getString("from_discover", "")
        if (!StringUtils.isEmpty(fromDiscover)) {
            this.fromSource = fromDiscover
        }
        if (!TextUtils.isEmpty(enterFrom)) {
            this.fromSource = enterFrom
        }
        if (!TextUtils.isEmpty(this.enterFrom)) {
            this.fromSource = this.enterFrom
        }
    }

    override val headerLayoutId: Int
        get() = R.layout.fragment_carplay_user_profile_header

    override fun setupViewPager() {
        super.setupViewPager()
        if (TextUtils.equals(this.followAction, "need_follow")) {
            requireView().findViewById<CarPlayProfileFollowButton>(R.id.car_play_follow_button)!!.performClick()
        }
        // A stored app_track containing "need_follow" also triggers a follow. A missing user
        // counts as status 0 (not followed), and the follow only runs when the network check
        // passes.
        val pref = requireActivity().getSharedPreferences("applog_stats", Context.MODE_PRIVATE)
        val appTrack = pref.getString("app_track", "")
        if (appTrack != null && appTrack.contains("need_follow") && (presenter.user?.followStatus ?: 0) == 0) {
            val context = requireContext()
            val string = context.resources.getString(R.string.network_unavailable)
            if (com.ss.android.ugc.aweme.utils.ui.checkNetworkAvailable(context, string)) {
                onFollowClicked()
            }
        }
    }

    override fun initData() {
        // Reuses a tab fragment the pager already holds, for example after recreation, and
        // otherwise creates one with tab type 0 or 1.
        val firstFragment = findFragmentByPosition(0) as? AwemeListFragment
                    ?: AwemeListFragment.newInstance(
            resources.getDimension(R.dimen.tab_bottom_height).toInt(),
            0,
            userId,
            false
        )
        // Only the tab at currentPosition is marked current and selected.
        firstFragment.setCurrentTab(currentPosition == 0)
        firstFragment.setPageSelected(currentPosition == 0)

        val secondFragment = findFragmentByPosition(1) as? AwemeListFragment
                    ?: AwemeListFragment.newInstance(
            resources.getDimension(R.dimen.tab_bottom_height).toInt(),
            1,
            userId,
            false
        )
        secondFragment.setCurrentTab(currentPosition == 1)
        secondFragment.setPageSelected(currentPosition == 1)

        // fragments and tabTypes grow in step, so index 0 is type 0 (first list) and index 1 is
        // type 1.
        fragments.add(firstFragment)
        tabTypes.add(0)
        fragments.add(secondFragment)
        tabTypes.add(1)
    }

    override fun showFollowers() {
        presenter.clickFansCount(false)
    }

    override fun showFollowing() {
        presenter.followUser(false)
    }

    override fun showLikedVideos() {
        presenter.clickLikeCount()
    }

    override fun refreshProfile() {
        if (!isActive) return
        // The result of the network check is not used; the request is sent either way.
        com.ss.android.ugc.aweme.utils.ui.checkNetworkAvailable(requireContext())
        profilePresenter.sendRequest(userId)
    }

    override fun setupClickListeners() {
        super.setupClickListeners()
        requireView().findViewById<CarPlayProfileFollowButton>(R.id.car_play_follow_button)!!.setOnClickListener { onFollowClicked() }
    }

    fun onFollowClicked() {
        // Skips the toggle when the view is gone or the fragment is detached, for example when a
        // voice event arrives late.
        if (!isViewValid || !isAdded) return
        presenter.toggleFollow()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Saved state is checked first, then the arguments written by newInstance; if neither has
        // the key, userId is null.
        userId = bundle?.getString("USER_ID") ?: arguments?.getString("USER_ID")
    }

    override fun onDestroy() {
        super.onDestroy()
        profilePresenter.unBindView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        profilePresenter.unBindView()
        // Pairs with the registration in onResume.
        LoginCallbackUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedTagEvent) {
        feedEventTag = event.tag
    }

    override fun onFragmentShown() {
        val userManager = UserManager.inst()
        val curUser = userManager.curUser
        // curUser is the logged-in user from UserManager, not the profile user.
        if (!isAdded) return

        val firstFragment = findFragmentByPosition(0) as? AwemeListFragment
        (firstFragment?.presenter?.model as DeletedAwemePresenter?)?.let { model ->
                  val postList = model.data
                   if (postList != null) {
                       val size = postList.size
                       // Logs only when the first tab's list size differs from the user's
                       // awemeCount and that count is below 20: a list of 5 against 7 logs, a list
                       // of 5 against 25 does not.
                       if (curUser != null && size != curUser.awemeCount && curUser.awemeCount < 20) {
                          val paramsBuilder = JsonParamsBuilder()
                          paramsBuilder.add("post_list_size", size.toString())
                          paramsBuilder.add("user_aweme_count", curUser.awemeCount.toString())
                          MonitorDispatcher.monitorCommonLog("aweme_post_display_unnormal_log", paramsBuilder.build())
                     }
                  }
        }
    }

    override fun onNetworkStateChanged(networkState: NetworkState?) {
        // Retries only when the network comes back while the page is visible and the last profile
        // request failed.
        if (networkState === NetworkState.NetworkAvailable && userVisibleHint && profilePresenter.isError) {
            refreshProfile()
        }
    }

    override fun onPause() {
        super.onPause()
        // onStop records the leave time again, so the later of the two timestamps is the last one
        // stored.
        UserManager.inst().updateLeaveTime(System.currentTimeMillis())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The permission result goes to PermissionUtils before the base handling.
        PermissionUtils.handleResult(requestCode, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Retries a failed profile load each time the page resumes.
        if (profilePresenter.isError) {
            refreshProfile()
        }
        LoginCallbackUtils.register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under "userId", while onCreate reads "USER_ID" and restoreState reads "uid".
        outState.putString("userId", userId)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        UserManager.inst().updateLeaveTime(System.currentTimeMillis())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebinds after onDestroyView unbound it, so a recreated view receives the profile result.
        profilePresenter.bindView(this)
        val uid = userId
        // With no id, no request is made and the page keeps its empty state.
        if (!TextUtils.isEmpty(uid)) {
            com.ss.android.ugc.aweme.utils.ui.checkNetworkAvailable(requireContext())
            profilePresenter.sendRequest(uid)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoiceControlEvent) {
        LogUtils.d("记录每一个VoiceControlEvent的EventBus事件  ->  ", "FeedFollowFragment---3")
        val currentUser = presenter.user
        // A missing user counts as already followed
        val userIsFollowed = !(currentUser != null && currentUser.followStatus == 0)
        // The button toggles, so each command clicks only when the current state differs; a
        // repeated "follow" on a followed user does nothing.
        when (event.uri) {
            "follow" -> {
                if (!userIsFollowed) {
                    requireView().findViewById<CarPlayProfileFollowButton>(R.id.car_play_follow_button)!!.performClick()
                }
            }
            "unfollow" -> {
                if (userIsFollowed) {
                    requireView().findViewById<CarPlayProfileFollowButton>(R.id.car_play_follow_button)!!.performClick()
                }
            }
        }
    }

    override fun onUserLoaded(user: User) {
        super.onUserLoaded(user)
        // Runs on every load: refreshes the pager and jumps to the first tab without animation.
        pagerAdapter.notifyDataSetChanged()
        val viewPager = requireView().findViewById<RtlViewPager>(R.id.car_play_scrollable_viewpager)
        viewPager!!.setCurrentItem(0, false)
        
        if (!hasInitializedTabs) {
            fragments.forEachIndexed { index, fragment ->
                (fragment as? AwemeListFragment)?.apply {
                    setCurrentTab(this@CarPlayOtherUserProfileFragment.currentPosition == index)
                    setActiveTab(this@CarPlayOtherUserProfileFragment.currentPosition == index)
                    setFromFeedDetail(this@CarPlayOtherUserProfileFragment.isFromFeedDetail)
                    setUserId(this@CarPlayOtherUserProfileFragment.userId)
                    setEnterMethod(this@CarPlayOtherUserProfileFragment.enterMethod)
                    loadData()
                }
            }
            // Only an explicit false calls showFavoriteList(true) on the second tab; a null user
            // leaves it alone.
            if (presenter.user?.isShowFavoriteList == false) {
                (fragments[1] as AwemeListFragment).showFavoriteList(true)
            }
            hasInitializedTabs = true
        }
    }

    override fun onAwemeUpdated(awemeCount: Int, aweme: Aweme) {
        val user = presenter.user
        if (user != null) {
            // Only posts by this profile's user change its totalFavorited, but the user is rebound
            // in every case.
            if (aweme.authorUid == user.uid) {
                user.totalFavorited += awemeCount
            }
        }
        presenter.bindUser(user)
    }

    override fun onFollowStatusChanged(followStatus: FollowStatus) {
        // Ignores the event when no user is loaded, when it is for another user or when the status
        // has not changed.
        val currentUser = presenter.user ?: return
        
        if (followStatus.userId != currentUser.uid) return
        
        if (followStatus.followStatus == currentUser.followStatus) return
        
        // Status 4 is replaced by the new status without changing any count.
        if (currentUser.followStatus == 4) {
            currentUser.followStatus = followStatus.followStatus
            return
        }
        
        // Status 0 subtracts one follower and 1 or 2 adds one; for example, 100 fans going from 0
        // to 1 become 101 in followerCount, in fansCount and in the follower detail.
        val followStatusChange = when (followStatus.followStatus) {
            0 -> -1
            1, 2 -> 1
            else -> 0
        }
        
        // Any other new status leaves the counts and the stored status unchanged, and the user is
        // not rebound.
        if (followStatusChange != 0) {
            currentUser.followerCount += followStatusChange
            currentUser.fansCount += followStatusChange
            
            val followerDetail = FollowerDetailUtils.getFollowerDetail(currentUser.followerDetailList)
            if (followerDetail != null) {
                followerDetail.fansCount += followStatusChange
            }
            currentUser.followStatus = followStatus.followStatus
            presenter.bindUser(currentUser)
        }
    }

    companion object {
        /** A profile page for the user with this uid (read back in onCreate). */
        @JvmStatic
        fun newInstance(userId: String): CarPlayOtherUserProfileFragment {
            return CarPlayOtherUserProfileFragment().apply {
                arguments = Bundle().apply { putString("USER_ID", userId) }
            }
        }
    }
}

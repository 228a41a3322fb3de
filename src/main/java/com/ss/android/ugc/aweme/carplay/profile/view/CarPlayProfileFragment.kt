/*
 * Shows the signed-in user's own profile in a two-tab pager and keeps it in step with follow
 * changes, network recovery and visibility. Profile requests go through refreshProfile to a
 * UserProfileLoader, while header values and follow counts go through the inherited presenter.
 * settingCheckPending is shared state: a follow change sets it and schedules a delayed refresh,
 * and while it is set, onResume and onHiddenChanged skip their own refresh. The loader is bound
 * when the fragment is built and again in setupViews, unbound in onDestroyView and released in
 * onDestroy.
 */
package com.ss.android.ugc.aweme.carplay.profile.view

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.ss.android.base.thread.executor.UiExecutor
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.ad.JsonParamsBuilder
import com.ss.android.ugc.aweme.base.MonitorDispatcher
import com.ss.android.ugc.aweme.carplay.common.widget.BackView
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity
import com.ss.android.ugc.aweme.carplay.profile.presenter.UserProfileLoader
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.lifecycle.RouterFacade
import com.ss.android.ugc.aweme.net.cronet.monitor.NetworkMonitor
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.presenter.DeletedAwemePresenter
import com.ss.android.ugc.aweme.profile.ui.AwemeListFragment
import com.ss.android.ugc.aweme.profile.util.ProfileUtils
import com.ss.android.ugc.aweme.utils.AppExpireUtils
import com.ss.android.ugc.aweme.utils.permission.PermissionUtils

class CarPlayProfileFragment : CarPlayProfileBaseFragment() {
    // 关注状态变化后，延迟刷新尚未执行时为 true
    var settingCheckPending = false

    override fun onResume() {
        super.onResume()
        // The refresh is skipped while a delayed refresh is queued, since that one will run
        // anyway.
        if (!settingCheckPending) {
            refreshProfile()
        }
    }

    override fun onStop() {
        super.onStop()
        UserManager.inst().updateLeaveTime(System.currentTimeMillis())
    }

    // 延迟结束后刷新资料并清除等待标记
    private class ResetRunnable(private val fragment: CarPlayProfileFragment) : Runnable {
        override fun run() {
            fragment.refreshProfile()
            fragment.settingCheckPending = false
        }
    }

    override fun onAwemeUpdated(postion: Int, aweme: Aweme) {
        // Any aweme update only re-reads the favoriting count from the current user; the position
        // and the aweme are not used.
        onFavoriteCountLoaded(UserManager.inst().curUser.favoritingCount)
    }

    override fun onFollowStatusChanged(followStatus: FollowStatus) {
        if (TextUtils.equals(followStatus.userId, UserManager.inst().curUserId)) {
            // ignore self.
            return
        }
        // Only the first change in a burst schedules a refresh. For example, three follows within
        // the 3000 delay set the flag once and post one ResetRunnable, and the later two only
        // adjust counts.
        if (!settingCheckPending) {
            settingCheckPending = true
            UiExecutor.postDelayed(CarPlayProfileFragment.ResetRunnable(this), 3000)
        }
        // Status 0 lowers the cached following count by one and status 1 raises it by one, and
        // each then rebinds the user. Any other status leaves both the counts and the binding
        // untouched.
        when (followStatus.followStatus) {
            0 -> {
                // cancel follow
                UserManager.inst().updateCurFollowingCount(-1)
                presenter.bindUser(UserManager.inst().curUser)
            }
            1 -> {
                // follow
                UserManager.inst().updateCurFollowingCount(1)
                presenter.bindUser(UserManager.inst().curUser)
            }
        }
    }

    /**
     * A separate loader handles profile requests; its loaded flag tells onNetworkStateChanged
     * whether a retry is still needed.
     */
    private val presenter2 = UserProfileLoader().apply { bindView(this@CarPlayProfileFragment) }

    override fun onNetworkStateChanged(networkState: NetworkMonitor.NetworkState?) {
        // A retry happens only when the network comes back, the fragment is visible to the user
        // and no profile has loaded yet.
        if (networkState == NetworkMonitor.NetworkState.NetworkAvailable && userVisibleHint
                && !presenter2.loaded) {
            refreshProfile()
        }
    }

    override fun refreshProfile() {
        // Only an invalid view stops the request; the result of the network check is not used, so
        // the request is sent afterwards in every other case.
        if (!isViewValid) {
            return
        }
        com.ss.android.ugc.aweme.utils.ui.checkNetworkAvailable(requireContext())
        presenter2.sendRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter2.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with bindView in setupViews, so a recreated view gets bound to the loader
        // again.
        presenter2.unBindView()
    }

    override val isSupportLazyLoad: Boolean
        get() = true

    override fun setupViewPager() {
        super.setupViewPager()
        // Fills the header from the cached current user, if there is one; the shortId is shown
        // when uniqueId is empty.
        UserManager.inst().curUser?.let { user ->
            val view = presenter.view as CarPlayProfileView?
            if (view != null) {
                view.showAvatar(user.avatarThumb)
                view.showNickname(user.nickname ?: "")
                if (TextUtils.isEmpty(user.uniqueId)) {
                    view.showToast(user.shortId)
                } else {
                    view.showToast(user.uniqueId)
                }
                view.showStayDuration(user.totalFavorited.toLong())
                view.selectTab(user.followingCount)
                view.setSelectedTab(ProfileUtils.getFollowerCountForDisplay(user))
            }
        }
    }

    override fun showFollowers() {
        presenter.clickFansCount(true)
    }

    override fun showFollowing() {
        presenter.followUser(true)
    }

    override fun showLikedVideos() {
        presenter.clickLikeCount()
    }

    override fun setupViews(view: View) {
        super.setupViews(view)
        presenter2.bindView(this)
        // 在首页中展示时隐藏返回按钮
        if (activity is CarPlayMainActivity) {
            this.view?.findViewById<BackView>(R.id.car_play_user_profile_back)?.visibility = View.GONE
        } else {
            this.view?.findViewById<BackView>(R.id.car_play_user_profile_back)?.visibility = View.VISIBLE
        }
    }

    override val headerLayoutId: Int
        get() = R.layout.fragment_carplay_my_profile_header

    override fun initData() {
        // Reuses the tab fragments already registered at positions 0 and 1 and creates new ones
        // only when they are missing; only the one at currentPosition is marked active and
        // selected.
        val favoriteFragment: AwemeListFragment = findFragmentByPosition(0) as? AwemeListFragment
                ?: AwemeListFragment.newInstance(resources.getDimension(R.dimen.tab_bottom_height).toInt(), 0, UserManager.inst().curUserId, true)
        favoriteFragment.setActiveTab(currentPosition == 0)
        favoriteFragment.setPageSelected(currentPosition == 0)
        val postFragment: AwemeListFragment = findFragmentByPosition(1) as? AwemeListFragment
                ?: AwemeListFragment.newInstance(resources.getDimension(R.dimen.tab_bottom_height).toInt(), 1, UserManager.inst().curUserId, true)
        postFragment.setActiveTab(currentPosition == 1)
        postFragment.setPageSelected(currentPosition == 1)
        // fragments and tabTypes are appended in step, so index 0 of both lists is the type-0 tab
        // and index 1 is the type-1 tab.
        fragments.add(favoriteFragment)
        tabTypes.add(0)
        fragments.add(postFragment)
        tabTypes.add(1)
    }

    override fun setupPagerScroll(view: View) {
        super.setupPagerScroll(view)
        this.view?.findViewById<ImageView>(R.id.btn_enter_setting)?.visibility = View.VISIBLE

        this.view?.findViewById<ImageView>(R.id.btn_enter_setting)?.setOnClickListener {
            val intent = Intent(activity, CarplaySettingActivity::class.java)
            startActivity(intent)
        }

        // A long press shows the device info dialog, also opens the test settings route in test
        // mode, and returns true to consume the press.
        this.view?.findViewById<ImageView>(R.id.btn_enter_setting)?.setOnLongClickListener {
            AppExpireUtils.showDeviceInfoDialog(activity)
            if (AppExpireUtils.isInTestMode()) {
                RouterFacade.open(activity, "aweme://test_setting")
            }
            true
        }
    }

    companion object {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (!settingCheckPending) {
                refreshProfile()
            }
        }
    }

    override fun onFragmentShown() {
        if (!isAdded) {
            return
        }
        // Compares the size of the list held by the position-0 tab's model with the user's
        // awemeCount. It returns quietly when the tab, its data or the current user is missing.
        val fragment = findFragmentByPosition(0) as? AwemeListFragment
        val postInPostTab = (fragment?.presenter?.model as DeletedAwemePresenter?)?.getData()
                ?: return
        val postSize = postInPostTab.size

        val profileUser = UserManager.inst().curUser ?: return
        val trackedUserAwemeCount = profileUser.awemeCount
        //当我的帖子tab中实际个数不等于服务端返回number时，并且服务端返回值小于20个
        //表明出现显示问题，打印日志监控解决效果
        if (trackedUserAwemeCount != postSize && trackedUserAwemeCount < 20) {
            // For example, an awemeCount of 5 with 3 listed items is logged, while an awemeCount
            // of 25 with 3 items is not.
            MonitorDispatcher.monitorCommonLog("aweme_post_display_unnormal_log",
                    JsonParamsBuilder()
                            .add("post_list_size", postSize.toString())
                            .add("user_aweme_count", trackedUserAwemeCount.toString())
                            .build())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        // The result goes to PermissionUtils before super handles it.
        PermissionUtils.handleResult(requestCode, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}

/*
 * Builds the shared base for car-screen profile pages: a tab layout over a view pager of
 * ProfileTabFragment children, a header component bound to a UserProfilePresenter, and a stay-time
 * tracker. Subclasses fill the fragments and tabTypes lists in initData and supply the header
 * layout, the loading, navigation and follow-status hooks. On view creation the header is bound,
 * views and click listeners are wired, and the pager is built and refreshed. Page selection then
 * stores the position, logs a slide event, refreshes the children and moves the visible hint. The
 * @Subscribe handlers route feed-like, follow-status and removed-follower events into the same
 * subclass hooks.
 */
package com.ss.android.ugc.aweme.carplay.profile.view

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ss.android.base.thread.executor.UiExecutor
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.base.fragment.AwemeBaseFragment
import com.ss.android.ugc.aweme.carplay.profile.presenter.UserProfilePresenter
import com.ss.android.ugc.aweme.carplay.utils.setSingleClickListener
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.common.MobClick
import com.ss.android.ugc.aweme.feed.AwemeManager
import com.ss.android.ugc.aweme.feed.event.FeedEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.net.cronet.monitor.NetworkMonitor
import com.ss.android.ugc.aweme.net.cronet.monitor.NetworkStateListener
import com.ss.android.ugc.aweme.music.util.ProfileTabFragment
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.event.RemoveFollowerEvent
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.profile.presenter.UserInfoView
import com.ss.android.ugc.aweme.profile.ui.AwemeListFragment
import com.ss.android.ugc.aweme.profile.ui.ProfileFragmentAdapter
import com.ss.android.ugc.aweme.utils.ui.addPageChangeListener
import com.ss.android.ugc.aweme.utils.ui.clip
import com.ss.android.ugc.common.component.fragment.IFragmentComponent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class CarPlayProfileBaseFragment : AwemeBaseFragment(), UserInfoView, NetworkStateListener {
    // The layout's views, looked up where the Kotlin synthetic accessors used to be.
    private val car_play_scrollable_viewpager: androidx.viewpager.widget.ViewPager get() = requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.car_play_scrollable_viewpager)!!
    /**
     * Each of these getters runs findViewById again on every access and nothing is cached. They
     * only work while the view exists, between onCreateView and onDestroyView.
     */
    private val tab_layout: com.google.android.material.tabs.TabLayout get() = requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)!!
    private val car_play_user_profile_back: View get() = requireView().findViewById<View>(R.id.car_play_user_profile_back)!!
    private val car_play_praise_layout: View get() = requireView().findViewById<View>(R.id.car_play_praise_layout)!!
    private val car_play_following_layout: View get() = requireView().findViewById<View>(R.id.car_play_following_layout)!!
    private val car_play_follower_layout: View get() = requireView().findViewById<View>(R.id.car_play_follower_layout)!!


    companion object {
        /**
         * findFragmentByPosition looks up child fragments by this prefix plus the page position,
         * so the tag for position 2 ends in ":2".
         */
        private val fragmentTagPrefix = "android:switcher:" + R.id.car_play_scrollable_viewpager + ":"
    }

    /**
     * Layout that headerComponent inflates into the profile header stub.
     */
    protected abstract val headerLayoutId: Int

    /**
     * Whether the page waits to load until it is shown. Both profile pages say so; nothing in this
     * base reads it yet (the pages load from onResume/onViewCreated).
     */
    protected open val isSupportLazyLoad: Boolean
        get() = false

    /**
     * pager adapter里的fragment都是[ProfileTabFragment]
     */
    @JvmField
    protected val tabTypes: MutableList<Int> = ArrayList()

    /**
     * Selected pager page. The page-change listener writes it, onSaveInstanceState saves it under
     * "profile_cur_pos", and setupViewPager reapplies it to the pager.
     */
    @JvmField
    var currentPosition = 0

    /**
     * Pager children in tab order. tabTypes.indexOf(type) is used as an index into this list, so
     * the two lists must stay aligned, with tabTypes[i] describing fragments[i].
     */
    @JvmField
    val fragments = mutableListOf<ProfileTabFragment>()

    /**
     * Built once, on first use in setupViewPager, from the child fragment manager and the two
     * lists. The lazy has no synchronization, so it relies on main-thread access.
     */
    protected val pagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ProfileFragmentAdapter(this@CarPlayProfileBaseFragment.childFragmentManager, fragments, tabTypes)
    }

    /**
     * A null bundle leaves currentPosition as it is, and a bundle without the key yields 0.
     */
    protected open fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            return
        }
        currentPosition = savedInstanceState.getInt("profile_cur_pos", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the page before the view is built, so setupViewPager can reopen that page.
        restoreState(savedInstanceState)
        // Subclasses reload on onNetworkStateChanged once the network is back.
        NetworkMonitor.addListener(this)
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate, so the monitor holds no listener after
        // destruction.
        NetworkMonitor.removeListener(this)
        super.onDestroy()
    }

    protected open fun setupViews(view: View) {
        tab_layout.setupWithViewPager(car_play_scrollable_viewpager)
        // Keeps two pages on each side of the current one alive, so with three tabs all of them
        // stay created.
        car_play_scrollable_viewpager.offscreenPageLimit = 2

        car_play_user_profile_back.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Gated on isViewValid because it touches child fragments and tab titles. The works tab is
     * found by tab type 0, its list gets the count, and the tab title is formatted from
     * R.string.works_count; for example, a total of 12 is passed to that string.
     */
    final override fun onAwemeCountLoaded(total: Int) {
        if (!isViewValid) {
            return
        }

        fragments[0].onLoadMore()
        val index = tabTypes.indexOf(0)
        val fragment = fragments[index]
        if (fragment is AwemeListFragment) {
            val profileFragment = fragment as? AwemeListFragment
            profileFragment?.updateCount(total)
        }

        setTabTitle(index, getString(R.string.works_count, total.clip(min = 0)))
    }

    /**
     * Works like onAwemeCountLoaded, but for tab type 1 and R.string.like_count, and without the
     * isViewValid check.
     */
    final override fun onFavoriteCountLoaded(total: Int) {
        val index = tabTypes.indexOf(1)
        val fragment = fragments[index]
        if (fragment is AwemeListFragment) {
            val profileFragment = fragment as? AwemeListFragment
            profileFragment?.updateCount(total)
        }
        setTabTitle(index, getString(R.string.like_count, total.clip(min = 0)))
    }

    /**
     * Each row first checks the network with the network_unavailable message and only then calls
     * its subclass hook. The following and follower rows use setSingleClickListener, while the
     * praise row uses a plain listener.
     */
    protected open fun setupClickListeners() {
        car_play_praise_layout.setOnClickListener {
            val context = requireContext()
            if (com.ss.android.ugc.aweme.utils.ui.checkNetworkAvailable(
                            context, context.resources.getString(R.string.network_unavailable))) {
                showLikedVideos()
            }
        }
        car_play_following_layout.setSingleClickListener {
            val context = requireContext()
            if (com.ss.android.ugc.aweme.utils.ui.checkNetworkAvailable(
                            context, context.resources.getString(R.string.network_unavailable))) {
                showFollowing()
            }
        }
        car_play_follower_layout.setSingleClickListener {
            val context = requireContext()
            if (com.ss.android.ugc.aweme.utils.ui.checkNetworkAvailable(
                            context, context.resources.getString(R.string.network_unavailable))) {
                showFollowers()
            }
        }
    }

    protected abstract fun showLikedVideos()

    protected abstract fun showFollowing()

    protected abstract fun showFollowers()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_carplay_user_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the header from the presenter once the view is gone; the presenter itself lives
        // as long as the fragment.
        presenter.detachView(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedEvent) {
        // Only type-13 events are handled, and their data is the id used to find the Aweme.
        if (event.type != 13) {
            return
        }
        val aweme = AwemeManager.getInstance().findAweme(event.data as String)
        // If userDigg is 1 the favoriting count rises by one, otherwise it falls by one. The same
        // delta is passed to onAwemeUpdated.
        val changeDiggCountValue = if (aweme.userDigg == 1) 1 else -1
        UserManager.inst().updateCurFavoritingCount(changeDiggCountValue)

        onAwemeUpdated(changeDiggCountValue, aweme)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Runs only when the fragment becomes visible again, and onFragmentShown fires after a
            // 1000 ms delay on the UI executor rather than at once.
            UiExecutor.postDelayed(Runnable {
                onFragmentShown()
            }, 1000)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back by restoreState in onCreate.
        outState.putInt("profile_cur_pos", currentPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header component gets onViewCreated first and is then bound to the presenter. Views
        // and listeners come next, pager scroll only on vertical screens, and the pager last,
        // since setupViewPager ends in refreshProfile.
        headerComponent.onViewCreated(view, savedInstanceState)
        presenter.bindView(headerComponent)

        setupViews(view)
        setupClickListeners()
        if (isHeaderEnabled) {
            setupPagerScroll(view)
        }
        setupViewPager()
    }

    protected abstract fun initData()

    /**
     * Read once at construction; onViewCreated uses it to decide whether setupPagerScroll runs.
     */
    private val isHeaderEnabled = CarModelDetector.isVerticalScreen()

    override fun registerComponents(): SparseArray<IFragmentComponent> {
        val components = super.registerComponents()
        // Keys 1 and 2 are added after whatever components the superclass registers.
        components.append(1, headerComponent)
        components.append(2, stayTimeComponent)
        return components
    }

    val headerComponent: CarPlayProfileHeader by lazy(LazyThreadSafetyMode.NONE) {
        CarPlayProfileHeader(R.id.profile_header_stub, headerLayoutId)
    }

    /**
     * Logs how long the page stayed open, with the bound user's uid, or an empty value when no
     * user is bound.
     */
    private val stayTimeComponent: StayTimeTracker = StayTimeTracker { stayTime ->
        val event = MobClick.obtain()
                .setEventName("stay_time")
                .setLabelName("personal_homepage")
                .setValue(presenter.user?.uid ?: "")
                .setExtValueLong(stayTime)
        EventLogger.onEvent(event)
    }

    /**
     * On each in-range page selection, the fragment's root view scrolls back to the top-left.
     */
    protected open fun setupPagerScroll(view: View) {
        car_play_scrollable_viewpager.addPageChangeListener {
            selectedListener = { position ->
                if (position >= 0 && position < fragments.size) {
                    this@CarPlayProfileBaseFragment.view?.scrollTo(0, 0)
                }
            }
        }
    }

    protected abstract fun onFragmentShown()

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Forwards the hint to the page the pager currently shows. It reads the pager through
        // requireView and indexes fragments, so it relies on the view and the list being in place.
        val currentFragment = fragments[car_play_scrollable_viewpager.currentItem]
        currentFragment.userVisibleHint = isVisibleToUser
    }

    protected open fun setupViewPager() {
        // Clears both lists so that initData refills them from scratch each time the view is
        // created.
        fragments.clear()
        tabTypes.clear()
        initData()

        car_play_scrollable_viewpager.adapter = pagerAdapter
        // Reopens the page saved by restoreState, which is 0 by default.
        car_play_scrollable_viewpager.currentItem = currentPosition
        car_play_scrollable_viewpager.addPageChangeListener {
            selectedListener = { position ->
                if (position >= 0 && position < fragments.size) {
                    currentPosition = position
                    // Page 0 logs slide_left, pages 1 and 2 both log slide_right, and any other
                    // position logs nothing.
                    if (position == 0) {
                        EventLogger.onEvent("slide_left", "personal_homepage", 0L, 0L)
                    } else if (position == 1) {
                        EventLogger.onEvent("slide_right", "personal_homepage", 0L, 0L)
                    } else if (position == 2) {
                        EventLogger.onEvent("slide_right", "personal_homepage", 0L, 0L)
                    }
                    refreshFragmentsAt(position)

                    if (fragments.size > position) {
                        val currentFragment = fragments[position]
                        // Every other child loses its visible hint, though only AwemeListFragment
                        // instances are changed. The selected child then gets the hint.
                        val unVisibleFragments = mutableListOf<ProfileTabFragment>()
                        for (fragment in fragments) {
                            if (fragment != currentFragment) {
                                unVisibleFragments.add(fragment)
                            }
                        }

                        for (fragment in unVisibleFragments) {
                            if (fragment is AwemeListFragment) {
                                val profileFragment = fragment as? AwemeListFragment
                                profileFragment?.userVisibleHint = false
                            }
                        }

                        currentFragment.userVisibleHint = true
                    }
                }
            }
        }
        refreshProfile()
    }

    // region tab

    private fun setTabTitle(position: Int, title: String) {
        tab_layout.getTabAt(position)?.text = title
    }

    // endregion

    //region presenter
    protected val presenter = UserProfilePresenter().apply {
        bindView(headerComponent)
    }

    //region UserInfoView
    override fun onUserLoaded(user: User) {
        // Hands the loaded user to the presenter, whose user also feeds the stay-time event.
        presenter.bindUser(user)
    }

    final override fun getPageType(): Int {
        return 1
    }

    protected abstract fun refreshProfile()

    abstract fun onAwemeUpdated(addCount: Int, aweme: Aweme)

    /**
     * Returns null when the fragment is not added; otherwise it returns the child registered under
     * the pager tag for that position, if there is one.
     */
    protected fun findFragmentByPosition(position: Int): Fragment? {
        return if (isAdded) {
            childFragmentManager.findFragmentByTag(fragmentTagPrefix + position)
        } else null
    }

    /**
     * Refreshes every adapter page that is attached to a fragment manager, then resets each child
     * in fragments. Finally the selected page loads more if it can; a position outside 0..size-1
     * skips that load.
     */
    private fun refreshFragmentsAt(position: Int) {
        val activity = requireActivity()

        com.ss.android.ugc.aweme.utils.ui.checkNetworkAvailable(activity)

        for (i in 0 until pagerAdapter.count) {
            val profileFragment = pagerAdapter.getItem(i) as ProfileTabFragment
            if (profileFragment.fragmentManager != null) {
                profileFragment.refresh()
            }
        }

        for (child in fragments) {
            child.reset()
        }

        if (position in 0..(fragments.size - 1)) {
            val fragment = fragments[position]
            if (fragment.canLoadMore()) {
                fragment.onLoadMore()
            }
        }
    }

    //endregion

    //region follow status
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(followStatus: FollowStatus) {
        onFollowStatusChanged(followStatus)
    }

    abstract fun onFollowStatusChanged(followStatus: FollowStatus)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(followingsFollowersChangedEvent: RemoveFollowerEvent) {
        // Refreshes the profile 500 ms after a follower is removed rather than at once.
        UiExecutor.postDelayed({ refreshProfile() }, 500)
    }

    //endregion
    //endregion
}

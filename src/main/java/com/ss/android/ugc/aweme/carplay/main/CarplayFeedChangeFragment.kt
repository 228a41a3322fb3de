/*
 * Hosts a car-screen pager of feed tabs whose order, types and default tab come from the settings
 * tab list. In onCreateView it reuses feed fragments already in the activity's fragment manager,
 * or creates new ones, so that fragments[i] serves tabDataList[i]. That pairing holds only while
 * every tabDef is one of the four handled types. Tab clicks, page swipes and voice events all lead
 * to a page selection, which logs entry events, hides the other feeds and shows the chosen one.
 * current_index and the two click flags carry state between the click and swipe handlers, and
 * TabDefHolder is kept in step with the selected tab.
 */
package com.ss.android.ugc.aweme.carplay.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.apm.util.LogUtils
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.main.fragment.CarPlayBaseFragment
import com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceControlEvent
import com.ss.android.ugc.aweme.common.widget.CarplayTabLayout
import com.ss.android.ugc.aweme.common.widget.FlippableViewPager
import com.ss.android.ugc.aweme.common.widget.TabLayoutPageListener
import com.ss.android.ugc.aweme.common.widget.pager.CustomViewPager
import com.ss.android.ugc.aweme.common.widget.pager.FragmentPagerBaseAdapter
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment
import com.ss.android.ugc.aweme.feed.ui.FeedFragment
import com.ss.android.ugc.aweme.feed.ui.FeedListFragment
import com.ss.android.ugc.aweme.feed.ui.FeedTeenFragment
import com.ss.android.ugc.aweme.feed.ui.FollowFeedFragment
import com.ss.android.ugc.aweme.startup.inflater.FeedViewInflater
import com.ss.android.ugc.aweme.lego.LegoScheduler
import com.ss.android.ugc.aweme.login.LoginCallbackUtils
import com.ss.android.ugc.aweme.login.LoginNavigator
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.setting.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import com.ss.android.ugc.aweme.setting.type.CarplayTabInfo
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.utils.childmode.ChildModeUtils
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class CarplayFeedChangeFragment : CarPlayBaseFragment(), UserManager.UserLoginListener {

    private val logTag = "CarPlayFeedChangeFragment"
    lateinit var mTabStrip: CarplayTabLayout
    lateinit var mAdapter: FragmentPagerAdapter
    /**
     * Set when a logged-in user clicks the follow tab, which logs the entry there. onPageSelected
     * then skips its own "slide" log for that switch and clears the flag.
     */
    var isFollowTabClicked: Boolean = false
    /**
     * Set by a teen-tab click after it logs the entry event, so the following onPageSelected does
     * not log a second, "slide", entry. It is cleared there.
     */
    var isTeenTabClicked: Boolean = false

    private lateinit var mainView: View
    private lateinit var mViewpager: FlippableViewPager
    /**
     * Rebuilt in onCreateView in the same order as tabDataList. Positions here are pager
     * positions.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    private var tabDataList: ArrayList<CarplayTabInfo> = arrayListOf()
    /**
     * Position of the last selected tab. It starts at 1 until onCreateView sets it to the default
     * tab's index. onPageSelected reads it before updating it, so during that call it still names
     * the page being left.
     */
    var current_index: Int = 1

    override fun getPageType(): Int {
        return 1
    }

    companion object {

        /**
         * org.json drops a key whose value is null, so buildEnterParams(null, null) yields an
         * empty object. That is how child mode logs its entry event.
         */
        @JvmStatic
        fun buildEnterParams(enterFrom: String?, enterMethod: String?): JSONObject {
            val params = JSONObject()
            params.run {
                put("enter_from", enterFrom)
                put("enter_method", enterMethod)
            }
            return params
        }

        /**
         * 获取当前页面的eventname
         */
        @JvmStatic
        fun getHomepageEventName(fragment: CarplayFeedChangeFragment): String {
            // Goes by current_index rather than the pager's live item, so inside onPageSelected it
            // names the page being left. Example: with tabs [recommend, follow] and current_index
            // 0, it returns "homepage_hot".
            return when {
                fragment.isTabAtPosition(
                        fragment.current_index, "recommend"
                ) ->
                    "homepage_hot"
                fragment.isTabAtPosition(
                        fragment.current_index, "follow"
                ) ->
                    "homepage_follow"
                fragment.isTabAtPosition(
                        fragment.current_index, "teen"
                ) ->
                    "homepage_adolescent"
                fragment.isTabAtPosition(
                        fragment.current_index, "nearby"
                ) ->
                    "homepage_nearby"

                else ->
                    "homepage_unknown"
            }
        }


        /**
         * 判断当前页面是否是某个tab
         */
        @JvmStatic
        fun isCurrentPageTab(fragment: CarplayFeedChangeFragment, type: String): Boolean {
            // Reads the pager's live currentItem, so it needs onCreateView to have set mViewpager
            // first.
            return fragment.isTabAtPosition(fragment.mViewpager.currentItem, type)
        }

        /**
         * Sends onVisibleChanged(false) to every FeedFragment except the one at position. A
         * position past the end does nothing, and any exception is swallowed.
         */
        @JvmStatic
        fun hideOtherFragments(fragment: CarplayFeedChangeFragment, position: Int) {
            try {
                if (fragment.fragments.size > position) {
                    val currentFragment = fragment.fragments[position]
                    val otherFragments = ArrayList<Fragment>()
                    fragment.fragments.forEach {
                        if (it != currentFragment) {
                            otherFragments.add(it)
                        }
                    }
                    otherFragments.forEach {
                        if (it is FeedFragment) {
                            it.onVisibleChanged(false)
                        }
                    }
                }
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Before the fragment is attached the hint is dropped entirely. Once attached it goes to the
     * pager's primary fragment: hiding stops there with onVisibleChanged(false), and showing calls
     * onPageShown.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (!isAdded) return
        super.setUserVisibleHint(isVisibleToUser)
        try {
            (mAdapter.getCurrentFragment() as? BaseFeedListFragment<*, *>)?.let {
                it.userVisibleHint = isVisibleToUser
                if (!isVisibleToUser) {
                    it.onVisibleChanged(false)
                    return@setUserVisibleHint
                }
                it.onPageShown()
            }
        } catch (e: Exception) {
            // Covers, among other cases, mAdapter not yet being set when the hint arrives before
            // onCreateView.
            e.printStackTrace()
        }
    }

    /**
     * Uses the first tab whose tabDef matches and reads the fragment at the same index. It returns
     * false when no tab has that type.
     */
    private fun isTabVisible(type: String): Boolean {

        for (tab in tabDataList) {
            if (tab.tabDef == type) {
                val fragment = fragments[tabDataList.indexOf(tab)]
                Logger.d(logTag, "type: $type visibleHint: ${fragment.userVisibleHint}")
                return fragment.userVisibleHint
            }
        }
        return false
    }

    /**
     * Each command selects its tab through the tab strip only when that tab's fragment is not
     * already visible, so a repeated command does not reselect it. Unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(
            event: VoiceControlEvent
    ) {
        LogUtils.d("记录每一个VoiceControlEvent的EventBus事件  ->  ", "FeedFollowFragment---2")
        // The command name is in type; uri holds the whole schema.
        val type = event.type
        Logger.d("Teen", "type: $type")

        when (type) {
            "go_to_follow" -> {
                if (!isTabVisible("follow")) {
                    mTabStrip.selectTab("follow")
                }
            }
            "go_to_recommend" -> {
                if (!isTabVisible("recommend")) {
                    mTabStrip.selectTab("recommend")
                }
            }
            "go_to_teen" -> {
                if (!isTabVisible("teen")) {
                    mTabStrip.selectTab("teen")
                }
            }
            "go_to_nearby" -> {
                if (!isTabVisible("nearby")) {
                    mTabStrip.selectTab("nearby")
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Fails with an exception if no FeedViewInflater is registered.
        mainView = LegoScheduler.getInflater<FeedViewInflater>(FeedViewInflater::class.java)!!.getView(context,
                AwemeApplication.getInstance().getCustomResource("fragment_car_play_feed_change"))
        val awemeSettingsIncSDK = SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java)
        tabDataList = awemeSettingsIncSDK.tabDataList
        // Maps feed fragments the activity already holds to tab types. A FeedListFragment with
        // feed type 7 counts as nearby, matching the type given to new nearby fragments below, and
        // any other FeedListFragment counts as recommend. A later fragment of the same type
        // overwrites an earlier one.
        val exist = mutableMapOf<String, Fragment>()
        activity?.supportFragmentManager?.fragments?.forEach { f ->
            if (f is FeedListFragment) {
                if (f.feedType == 7) {
                    exist["nearby"] = f
                } else {
                    exist["recommend"] = f
                }
            } else if (f is FollowFeedFragment) {
                exist["follow"] = f
            } else if (f is FeedTeenFragment) {
                exist["teen"] = f
            }
        }
        // The view can be recreated while this fragment instance lives on, so the list is emptied
        // before it is rebuilt.
        fragments.clear()
        tabDataList.forEach {
            when (it.tabDef) {
                "follow" -> {
                    // A reused fragment keeps its current visibility hint. A new one starts
                    // visible only when its tab is the default.
                    var followFragment = (exist["follow"] as? FollowFeedFragment)?.apply { userVisibleHint = userVisibleHint }
                            ?: FollowFeedFragment()
                            .apply { userVisibleHint = it.isDefault }
                    fragments.add(followFragment)
                }
                "recommend" -> {
                    var recommendFragment: FeedListFragment
                    val recommendFragmentExist = exist["recommend"]
                    if (recommendFragmentExist is FeedListFragment) {
                        recommendFragment = recommendFragmentExist
                        recommendFragment.userVisibleHint = recommendFragment.userVisibleHint
                    } else {
                        recommendFragment = FeedListFragment()
                        recommendFragment.userVisibleHint = it.isDefault
                    }
                    // Only the recommend feed gets an explicit loadData here, whether it was
                    // reused or new.
                    recommendFragment.loadData()
                    fragments.add(recommendFragment)
                }
                "nearby" -> {
                    var nearbyFragment: FeedListFragment
                    val nearbyFragmentExist = exist["nearby"]
                    if (nearbyFragmentExist is FeedListFragment) {
                        nearbyFragment = nearbyFragmentExist
                        nearbyFragment.userVisibleHint = nearbyFragment.userVisibleHint
                    } else {
                        // Feed type 7 here is what the lookup above uses to tell a nearby
                        // FeedListFragment from a recommend one.
                        val bundle: Bundle = Bundle().apply {
                            putInt("com.ss.android.ugc.aweme.intent.extra.FEED_TYPE", 7)
                            putString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", "homepage_nearby")
                            putBoolean("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE", true)
                        }
                        nearbyFragment = FeedListFragment().apply {
                            arguments = bundle }
                        nearbyFragment.userVisibleHint = it.isDefault
                    }
                    fragments.add(nearbyFragment)
                }

                "teen" -> {
                    var teenFragment = (exist["teen"] as? FeedTeenFragment)?.apply { userVisibleHint = userVisibleHint }
                            ?: FeedTeenFragment()
                            .apply { userVisibleHint = it.isDefault }
                    fragments.add(teenFragment)
                }
            }
        }

        // Every list-based feed is refreshed each time the view is built, reused ones included.
        fragments.forEach {
            if (it is BaseFeedListFragment<*, *>) {
                it.refreshFeed()
            }
        }

        // When several tabs are marked default, the last one wins. When none is, current_index
        // keeps its earlier value.
        tabDataList.forEach {
            if (it.isDefault) {
                current_index = tabDataList.indexOf(it)
            }
        }


        Logger.i(logTag, "addOnUserLoginSuccessListener")

        // Paired with the removal in onDestroyView, so each view lifetime registers exactly one
        // listener.
        UserManager.inst().addOnUserLoginSuccessListener(this)

        // Built on the activity's fragment manager, the same manager searched above for reusable
        // fragments. titles is passed in as it stands.
        mAdapter = FragmentPagerAdapter(activity?.supportFragmentManager, fragments, titles)
        mainView.findViewById<ImageView>(R.id.back_arrow)?.setOnClickListener( object : View.OnClickListener {
            override fun onClick(view : View?) {
                activity!!.onBackPressed()
            }
        })

        // Its !! throws if the layout has no tab strip with this id.
        mTabStrip = mainView.findViewById<CarplayTabLayout>(R.id.car_play_change_tab_strip)!!.apply {
            setTabData(tabDataList)
            setTabOnClickListener(object : CarplayTabLayout.OnTabClickListener {
                override fun onTabClick(position: Int, isCurrent: Boolean): Boolean {
                    // Records the clicked tab's type before anything else, so TabDefHolder follows
                    // clicks as well as swipes.
                    TabDefHolder.setCurrentTabDef(getTabDefAt(position))
                    // if click the follow tab
                    if (isTabAtPosition(position, "follow")) {

                        // Acts only when switching from another tab. A logged-out user is sent to
                        // login and the flag stays false. A logged-in user gets an entry event
                        // whose enter_from names the page being left, and the flag is set.
                        if (!isCurrentPageTab(this@CarplayFeedChangeFragment, "follow")) {
                            var eventName = CarplayFeedChangeFragment.getHomepageEventName(this@CarplayFeedChangeFragment)

                            when {
                                !UserManager.inst().isLogin -> LoginNavigator.openLogin("enter_homepage_follow", eventName)
                                else -> {
                                    val params = JSONObject().apply {
                                        put("enter_from", eventName)
                                        put("enter_method", "click_follow_tab")
                                    }
                                    EventLogger.logEvent("enter_homepage_follow", null, null,              null, params)
                                    isFollowTabClicked = true
                                }
                            }
                        }
                    } else if (isTabAtPosition(position, "teen")) {
                        // click build teen mode tab

                        EventLogger.logEvent("enter_homepage_adolescent", null, null, null,
                                when {
                                    // enter_from is filled only when leaving recommend or follow.
                                    // From any other page the event carries null params.
                                    isCurrentPageTab(this@CarplayFeedChangeFragment, "recommend") -> {
                                        // current page is the recommend page
                                        buildEnterParams("homepage_hot", "click")
                                    }
                                    isCurrentPageTab(this@CarplayFeedChangeFragment, "follow") -> {
                                        // current page is the follow page
                                        buildEnterParams("homepage_follow", "click")
                                    }
                                    else -> null
                                })

                        isTeenTabClicked = true

                    }

                    // Tapping the tab already shown refreshes that feed in place. Tapping another
                    // tab only records its position.
                    if (isCurrent) {
                        val currentFragment = mAdapter.getCurrentFragment()
                        if (currentFragment != null) {
                            (currentFragment as FeedFragment).refreshData()
                        }
                    } else {
                        current_index = position
                    }


                    return false
                }
            })
        }

        //设置ViewPager
        mViewpager = mainView.findViewById<FlippableViewPager>(R.id.car_play_change_viewpager)!!.apply {
            setAdapter(mAdapter)
            addPageChangeListener(object : CustomViewPager.ViewPagerListener {

                override fun onPageSelected(position: Int) {
                    // Swipes also update TabDefHolder, so it matches the page no matter how it was
                    // reached.
                    TabDefHolder.setCurrentTabDef(getTabDefAt(position))
                    // Only FeedFragment pages are handled. Selecting any other page leaves the
                    // flags and current_index untouched.
                    if (fragments[position] is FeedFragment) {
                        // if slide to the follow tab
                        if (isTabAtPosition(position, "follow")) {
                            // Logs a "slide" entry only when the previous page was not follow and
                            // no click has already logged this switch.
                            if (!isTabAtPosition(current_index, "follow")) {
                                if (!isFollowTabClicked) {
                                    val followParams = JSONObject().apply {
                                        put("enter_from", getHomepageEventName(this@CarplayFeedChangeFragment))
                                        put("enter_method", "slide")
                                    }
                                    EventLogger.logEvent("enter_homepage_follow", null, null,
                                            null, followParams)
                                }
                            }
                        }
                        if (isTabAtPosition(position, "teen")) {
                            // if slide to the teen tab
                            if (!isTeenTabClicked) {
                                // enter_from is taken from the page being left, because
                                // current_index has not yet been updated.
                                val teenParams = when {
                                    isTabAtPosition(current_index, "recommend") -> {
                                        // enter build teen mode function in recommend page
                                        buildEnterParams("homepage_hot", "slide")
                                    }
                                    isTabAtPosition(current_index, "follow") -> {
                                        // enter build teen mode function in follow page
                                        buildEnterParams("homepage_follow", "slide")
                                    }
                                    else -> null
                                }
                                EventLogger.logEvent("enter_homepage_adolescent", null, null,
                                        null, teenParams)

                            }
                        }
                        // Hides the other feeds before showing the new one. The flags and
                        // current_index are reset last so that the checks above still see the
                        // previous page.
                        hideOtherFragments(this@CarplayFeedChangeFragment, position)
                        val currentFragment = (fragments[position] as FeedFragment)
                        currentFragment.onPageShown()

                        isTeenTabClicked = false
                        isFollowTabClicked = false
                        current_index = position
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // The strip is bound to the pager and also added as a page listener, so swipes move
            // its indicator.
            mTabStrip.setViewPager(this)
            addPageChangeListener(TabLayoutPageListener(mTabStrip))
        }

        // In child mode the strip is hidden with INVISIBLE, which keeps its layout space. The teen
        // entry is then logged with empty params.
        if (!ChildModeUtils.getInstance().isChildMode) {
            mTabStrip.show()
        }else{
            mTabStrip.visibility = View.INVISIBLE
            EventLogger.logEvent("enter_homepage_adolescent", null, null, null, buildEnterParams(null, null))
        }

        return mainView
    }

    /**
     * Serves pages from the given list and keeps a weak reference to the primary page, so the
     * callers above can reach the shown fragment.
     */
    inner class FragmentPagerAdapter(fm: FragmentManager?,
                                     private val fragments: List<Fragment>,
                                     private val titles: List<String>) : FragmentPagerBaseAdapter(fm) {
        private var currentFragmentRef: WeakReference<Fragment>? = null
        fun getCurrentFragment(): Fragment? {
            return currentFragmentRef?.get()
        }

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount() = fragments.size

        override fun getPageTitle(position: Int): CharSequence = titles[position]

        /**
         * setPrimaryItem runs repeatedly during layout and scrolling, so a new reference is made
         * only when the primary object changes.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(container, position, obj)
            if (currentFragmentRef?.get() !== obj) {
                currentFragmentRef = WeakReference<Fragment>(obj as Fragment)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in onResume.
        LoginCallbackUtils.unregister(this)
        Logger.i("SuperAppSyncLoginUtils", "removeOnUserLoginSuccessListener")
        UserManager.inst().removeOnUserLoginSuccessListener(this)
    }

    override fun onResume() {
        super.onResume()
        LoginCallbackUtils.register(this)
        // onResume comes after onCreateView, so the pager exists here. This resyncs TabDefHolder
        // with the page shown on return.
        TabDefHolder.setCurrentTabDef(getTabDefAt(mViewpager.currentItem))
    }

    override fun onUserLogin(user: User) {
        Logger.i("SuperAppSyncLoginUtils", "loginUserSuccess")
        mViewpager.setDisabledPageByDrag(-1)
    }

    /**
     * Positions at or beyond the list size give false rather than an index error.
     */
    private fun isTabAtPosition(currentItem: Int, type: String): Boolean {
        if (currentItem >= tabDataList.size) return false
        return tabDataList[currentItem].tabDef == type
    }

    /**
     * Past the end it returns an empty string, which callers then store in TabDefHolder.
     */
    private fun getTabDefAt(position: Int): String {
        if (position >= tabDataList.size) return ""
        return tabDataList[position].tabDef
    }
}

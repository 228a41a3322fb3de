/*
 * Hosts the home screen and turns events from HomeViewModel into navigation or player changes.
 * Content pages inside home go through navInner, while deep links to other screens go through
 * navOuter. Playback changes go to a PlayViewModel repo under "key_home". All observers are
 * registered in onViewCreated on the view lifecycle. onStart restores playback and turns home play
 * on, and onStop turns it off. On a main-activity start, player render or error events feed a
 * startup monitor that notifies LazyInitTaskManager.
 */
package com.bytedance.auto.lite20.main.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.ext.toParamsMap
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.main.NavigationHomeContentDirections
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.config.FeedPreference
import com.bytedance.auto.lite20.main.databinding.HomeFragmentRootBinding
import com.bytedance.auto.lite20.main.misc.LazyMonitorViewModel
import com.bytedance.auto.lite20.navigation.DeepLinkDestination
import com.bytedance.auto.lite20.navigation.deepLinkNavigateTo
import com.bytedance.auto.lite20.uishell.business.FeedRepo
import com.bytedance.auto.lite20.uishell.business.PlayListRepo
import com.bytedance.auto.lite20.uishell.play.PlayParamOperation
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel
import com.bytedance.auto.lite20.uishell.play.repository.RepoPool
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager

class HomeFragment : BaseFragment() {
    companion object {
        private const val TAG = "HomeFragment"
        /**
         * The PlayListRepo is registered in RepoPool under this key, and the same key is passed to
         * the PlayItems destination, so both sides refer to one repo.
         */
        const val CARD_REPO_KEY = "home_card_repo"
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: HomeFragmentRootBinding? = null
    private val binding: HomeFragmentRootBinding
        get() = _binding!!

    /**
     * The lookup runs on first access, so the home_fc_content view must already be in the
     * activity's view hierarchy by then.
     */
    private val navInner: NavController by lazy {
        requireActivity().findNavController(R.id.home_fc_content)
    }

    private val navOuter: NavController by lazy {
        NavHostFragment.findNavController(requireParentFragment())
    }

    /**
     * vm and vmlazy are scoped to the navigation_home_flow graph, so they are shared within that
     * graph and outlive this fragment's view; vmPlayer belongs to this fragment alone.
     */
    private val vm by navGraphViewModels<HomeViewModel>(R.id.navigation_home_flow)
    private val vmPlayer by viewModels<PlayViewModel>()
    private val vmlazy by navGraphViewModels<LazyMonitorViewModel>(R.id.navigation_home_flow)

    /**
     * Tags the link with enter_from_page=Main and deep-links on the outer controller; any failure,
     * such as a malformed link or an unmatched destination, is only logged.
     */
    private fun navByLink(link: String) {
        try {
            LogUtils.d(TAG, "navByLink(), link: $link")
            val uri = Uri.parse(link).buildUpon()
                .appendQueryParameter("enter_from_page", "Main")
                .build()
            navOuter.deepLinkNavigateTo(DeepLinkDestination.Path(uri))
            LogUtils.d(TAG, "navByLink(), success")
        } catch (t: Throwable) {
            LogUtils.d(TAG, "navByLink(), error: $t")
        }
    }

    private fun navContent(categoryId: String, title: String) {
        // Only "recommend" and "category" have fixed actions; any other id is treated as a
        // subcategory and passed along with its title.
        val direction = when (categoryId) {
            "recommend" -> NavigationHomeContentDirections.actionRecommend()
            "category" -> NavigationHomeContentDirections.actionCategory()
            else -> NavigationHomeContentDirections.actionCategorySub(categoryId, title)
        }
        navInner.navigate(direction)
    }

    private fun observe() {
        // The first "recommend" event only sets firstLoadRecommandPage without navigating; later
        // recommend events and every other category navigate. The title falls back to empty when
        // no card is selected.
        vm.eventNavContentEnter.observeUnSticky(viewLifecycleOwner) { categoryId ->
            if (categoryId != "recommend" || vm.firstLoadRecommandPage) {
                navContent(categoryId, vm.currentSelectCard?.title ?: "")
            }
            if (!vm.firstLoadRecommandPage) {
                vm.firstLoadRecommandPage = true
            }
        }
        vm.eventNavContentPop.observeUnSticky(viewLifecycleOwner) {
            navInner.popBackStack()
        }
        // The card schema's query parameters become the repo parameters. Feed cards reset the home
        // player, cards not played at home open another page, and the rest play at home.
        vm.currentClickCard.observeUnSticky(viewLifecycleOwner) { card ->
            val uri = Uri.parse(card.schema)
            val map = uri.toParamsMap()
            if (card.isFeed) {
                // 播放流
                vmPlayer.release()
                vmPlayer.applyRepo("key_home", PlayParamOperation.RESET) {
                    FeedRepo(map)
                        .apply {
                            reportInfo["enter_from"] = card.reportEnterFrom
                            reportInfo["page_name"] = card.reportPageName
                            reportInfo["category_name"] = card.reportCategoryName
                        }
                }
            } else if (!card.playAtHome) {
                // 不是播放, 则直接跳转(详情页, 宫格等, 不包含 feed)
                if (vmPlayer.repo.repoId == card.plid) {
                    navOuter.deepLinkNavigateTo(DeepLinkDestination.HomePlayList(card.mediaType))
                } else {
                    // A list name is given only for "album_audio" cards; otherwise it stays empty.
                    val repo = PlayListRepo(
                        map, id = card.plid,
                        name = if (card.navType == "album_audio") card.title else ""
                    ).apply {
                        reportInfo["enter_from"] = card.reportEnterFrom
                        reportInfo["page_name"] = card.reportPageName
                        reportInfo["category_name"] = card.reportCategoryName
                    }
                    // The repo is registered before navigating, so it is already in the pool when
                    // PlayItems is opened with the key.
                    RepoPool.register(
                        CARD_REPO_KEY, repo
                    )

                    // 额外携带卡片类型
                    navOuter.deepLinkNavigateTo(
                        DeepLinkDestination.PlayItems(
                            enterPageFrom = "Main",
                            repoKey = CARD_REPO_KEY,
                            mediaType = card.mediaType
                        )
                    )
                }
            } else { // 是详情页, 且在首页播放
                // If the same list is already loaded, nothing is done and playback continues.
                if (vmPlayer.repo.repoId == card.plid) {
                    // 继续播放即可
                } else {
                    // 播放新列表
                    val repo =
                        PlayListRepo(
                            map,
                            id = card.plid,
                            name = if (card.navType == "album_audio") card.title else ""
                        ).apply {
                            reportInfo["enter_from"] = card.reportEnterFrom
                            reportInfo["page_name"] = card.reportPageName
                            reportInfo["category_name"] = card.reportCategoryName
                        }

                    vmPlayer.applyRepo("key_home", PlayParamOperation.RESET) { repo }
                }
            }
        }
        // The emitted value is not used. The player is released, then the activity's main nav
        // host, not navInner or navOuter, opens the hot immerse page.
        vm.hotListSchema.observeUnSticky(viewLifecycleOwner) {
            vmPlayer.release()
            requireActivity().findNavController(R.id.nav_host_fragment).deepLinkNavigateTo(
                DeepLinkDestination.HotImmerse
            )
        }
        vm.innerNavSchema.observeUnSticky(viewLifecycleOwner) {
            navByLink(it)
        }
        vm.outerNavSchema.observeUnSticky(viewLifecycleOwner) {
            // outerNavSchema carries an Intent that is started as a new activity.
            startActivity(it)
        }
        vm.showFeedPref.observeUnSticky(viewLifecycleOwner) {
            showFeedPreference()
        }

        // When the player finishes its list, the view model begins counting down to the feed.
        vmPlayer.listCompletion.observeUnSticky(viewLifecycleOwner) {
            vm.countDownToFeed()
        }

        // 退出沉浸页的回调
        findNavController().currentBackStackEntry?.let { backEntry ->
            backEntry.savedStateHandle.getLiveData<Boolean>("immerse_back_result")
                .observe(viewLifecycleOwner) {
                    LogUtils.d(TAG, "home back switch2Recommend: $it")
                    // 这里表示是用户退出沉浸页后首次回到首页, 切换到推荐, 具体已处理
                    if (it) {
                        vm.feed()
                        // This is a plain LiveData observer, so it gets the stored value again
                        // each time it is registered; resetting the flag keeps one return from
                        // switching to the feed twice.
                        backEntry.savedStateHandle["immerse_back_result"] = false
                    }
                }
        }

        // 懒加载监控
        if (LazyInitTaskManager.isStartMainActivity()) {
            val monitor = vmlazy.startupMonitor
            // addSource throws if a source is already attached with a different observer. A
            // recreated view brings new lambdas, so earlier sources are removed first.
            removeStartupMonitorSource(monitor)
            monitor.addSource(vmPlayer.render) { render ->
                LogUtils.d(TAG, "on render value ${render.second}")
                // The second element of the render or error pair decides it; only true marks the
                // monitor done.
                if (render.second) monitor.value = true
            }
            monitor.addSource(vmPlayer.error) { error ->
                LogUtils.d(TAG, "on error value ${error.second}")
                if (error.second) monitor.value = true
            }

            with(LazyMonitorViewModel) {
                // Once the monitor reads true, LazyInitTaskManager is told that the player
                // rendered or failed, and both sources are detached.
                vmlazy.startupMonitor.observeOnceIfMatch(
                    viewLifecycleOwner,
                    predicate = {
                        vmlazy.startupMonitor.value == true
                    },
                    observer = {
                        LogUtils.d(TAG, " vmlazy checked $it")
                        LazyInitTaskManager.onPlayerRenderOrError()
                        removeStartupMonitorSource(vmlazy.startupMonitor)
                    }
                )
            }
        }
    }

    /**
     * removeSource does nothing for a source that is not attached, so this can run before any
     * source has been added.
     */
    private fun removeStartupMonitorSource(monitor: MediatorLiveData<*>) {
        monitor.run {
            removeSource(vmPlayer.render)
            removeSource(vmPlayer.error)
        }
    }

    private fun restorePlay() {
        // No factory is given, so RESTORE works with whatever repo "key_home" already has.
        vmPlayer.applyRepo("key_home", PlayParamOperation.RESTORE)
    }

    private fun showFeedPreference() {
        // After the preferences change, the home player is reset to a FeedRepo with no parameters,
        // which requests the feed again.
        FeedPreference.openPreferences(requireActivity()) {
            // 重新设置偏好, 重新请求 FeedList
            vmPlayer.applyRepo("key_home", PlayParamOperation.RESET) {
                FeedRepo()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = HomeFragmentRootBinding.inflate(inflater, container, false).apply {
            // Bound LiveData follows the view lifecycle, so updates stop when the view is
            // destroyed.
            this.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Page start is handled before playback is restored and home play is switched on; onStop
        // undoes these steps after page stop.
        vm.handlePageStart()

        restorePlay()

        vm.togglePlayByHome(true)
    }

    override fun onStop() {
        super.onStop()
        vm.handlePageStop()
        vm.togglePlayByHome(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
    }
}

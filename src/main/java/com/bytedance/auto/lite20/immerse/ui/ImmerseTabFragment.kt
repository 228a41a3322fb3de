/*
 * Hosts the immersive feed's category tabs and binds each selected category to a play-list
 * repository kept in RepoPool. onCreateView asks vm for the tab list, and observe builds the tabs
 * once vm.tabList arrives. Each vm.param emission either restores the pooled repo named
 * "immerse_tab_" plus the category or builds and registers a new PlayListRepo. Player display
 * status and prepared events then switch the loading, empty and error views. pageCategoryTime
 * times the stay in a category; it is reported on tab change and onStop, then cleared to zero.
 */
package com.bytedance.auto.lite20.immerse.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.base.ui.delegate.SimpleOnTabSelectedListener
import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.player.component.clickWithDebounce
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.databinding.ImmerseTabFragmentBinding
import com.bytedance.auto.lite20.immerse.widget.ImmersePlayFinishLayout
import com.bytedance.auto.lite20.navigation.safeNavigate
import com.bytedance.auto.lite20.uishell.business.PlayListRepo
import com.bytedance.auto.lite20.uishell.data.Tab
import com.bytedance.auto.lite20.uishell.play.PlayParamOperation
import com.bytedance.auto.lite20.uishell.play.repository.DisplayStatus
import com.bytedance.auto.lite20.uishell.play.repository.RepoPool
import com.bytedance.auto.lite20.uishell.ui.widget.BackView
import com.bytedance.auto.lite20.uishell.util.observeIfMatch
import com.bytedance.cube.launch.applog.EventReporter
import com.google.android.material.tabs.TabLayout

/**
 * 沉浸流tab页
 */
class ImmerseTabFragment : BaseImmerseFragment() {
    companion object {
        const val TAG = "ImmerseTabFragment"
        const val TAB_PREFIX = "immerse_tab_"
    }

    private val c281Tag: String = "wideC281"

    private var _binding: ImmerseTabFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    val binding: ImmerseTabFragmentBinding get() = _binding!!

    override val immerseLoading: LoadingStatusView get() = binding.immerseLoading
    override val immerseBackView: BackView get() = binding.immerseBtnBack
    override val playFinishView: ImmersePlayFinishLayout
        get() = binding.immerseFinishLayout

    // 是否需要刷新状态
    private var needRefresh: Boolean = false

    // 标签 停留时长
    private var pageCategoryTime: Long = 0

    // 处理tab选中时间
    private val tabSelectListener = object : TabLayout.OnTabSelectedListener by SimpleOnTabSelectedListener {
        // A null tab is ignored.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab ?: return
            // 切换到关注tab且未登录时，登录后需要刷新页面
            if (tab.tag == "focus") {
                if (!AccountManager.instance().isLogin) {
                    // 没有登陆
                    AccountManager.instance().login()
                    // Makes onResume refresh the play list once, after the user comes back from
                    // the login flow.
                    needRefresh = true
                }
            }
            // 停留时长上报
            if (pageCategoryTime > 0) {
                // Runs before vm.onTabSelected, so the report reads vm.categoryStr as it stood for
                // the category being left; a zero pageCategoryTime means no stay is being timed.
                reportCategoryStay()
            }
            vm.onTabSelected(tab.position)

            // Starts timing the newly selected category.
            pageCategoryTime = SystemClock.elapsedRealtime()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // 离开当前tab时释放正在播放的视频
            if (vmPlayer.isPlaying) {
                // Releases the player only while it is playing.
                vmPlayer.release()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Runs before the binding exists, so it may touch only vm.
        initData()

        _binding = DataBindingUtil.inflate(
            inflater, R.layout.immerse_tab_fragment, container, false
        )
        // Lets the layout's data-binding expressions observe LiveData for the view's lifetime.
        _binding?.lifecycleOwner = viewLifecycleOwner
        binding.vm = vm
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only when the loading view's tag equals c281Tag.
        if (c281Tag == binding.immerseLoading.tag) {
            // 适配 C281的loading view 宽度
            binding.immerseLoading.post {
                // Posted so the height is measured first; the width becomes 16:9 of it, e.g.
                // height 360 gives width 640.
                val value = binding.immerseLoading.height * 16f / 9
                binding.immerseLoading.layoutParams.width = value.toInt()
                LogUtils.d(TAG, "++++++++++++++++++  $value")
            }
        }
        // A null list means the tabs have not loaded yet, so the loading view is shown until they
        // do.
        if (vm.tabList.value == null) {
            // 沉浸流第一次进来
            startLoading()
        }


    }

    private fun getRepoName(category: String): String {
        return TAB_PREFIX + category
    }

    private fun initData() {
        // Skips the fetch when vm already holds tabs, e.g. when only the view is recreated.
        if (vm.hasTab) return
        vm.fetchTabList()
    }

    private fun initTabList(list: List<Tab>) {
        val tabLayout = binding.immerseTabLayout

        list.forEach { tab ->
            tabLayout.newTab().apply {
                text = tab.tab
                tag = tab.category
                contentDescription = tab.tab
                TooltipCompat.setTooltipText(view, null)
            }.let {
                // With no category stored in vm, the tab named by the navigation args is
                // preselected; otherwise vm's category is restored.
                val checked = if (TextUtils.isEmpty(vm.categoryStr)) {
                    tab.category == args.category
                } else {
                    tab.category == vm.categoryStr
                }
                tabLayout.addTab(it, checked)
            }
        }
        // 默认选中第一个
        if (tabLayout.selectedTabPosition == -1) {
            tabLayout.getTabAt(0)?.select()
        }
    }

    private fun reportCategoryStay() {
        // 用户离开前需要计算标签停留时长
        if (TextUtils.isEmpty(vm.categoryStr)) {
            return
        }
        EventReporter.report("stay_category") {
            it.put("page_name", pageName)
            it.put("category_name", vm.categoryStr)
            // Milliseconds since pageCategoryTime, on the same elapsedRealtime clock.
            it.put("duration", SystemClock.elapsedRealtime() - pageCategoryTime)
        }
    }

    /**
     * Only true is acted on; false leaves the back view as it is.
     */
    override fun backViewVisible(visible: Boolean) {
        if (visible) {
            immerseBackView.visibility = View.VISIBLE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        binding.immerseTabLayout.addOnTabSelectedListener(tabSelectListener)
        binding.immerseBtnBack.clickInterceptor = { onBackPressed() }
        // Any touch on the tab strip during playback restarts the idle timer; returning false lets
        // TabLayout still handle the touch.
        binding.immerseTabLayout.setOnTouchListener { _, _ ->
            if (vmPlayer.isPlaying) {
                transitionViewModel.resetIdleTimer()
            }
            false
        }
        val immerseIvFeedConfig = binding.immerseIvFeedConfig
        immerseIvFeedConfig.clickWithDebounce {
            // Opens the settings dialog through the navigation action, with clicks debounced.
            findNavController().safeNavigate(R.id.immerse_action_settingdialogfragment)
        }
    }

    override fun observe() {
        super.observe()

        // Each value pairs a category with its provider map.
        vm.param.observe(viewLifecycleOwner) {
            LogUtils.d(TAG, "OnTabSelect, category: ${it.first}")
            val category = it.first
            val providerBean = it.second
            val repoName = getRepoName(category)
            // A pooled repo keeps its play list and is restored; otherwise a new repo is reset in
            // and registered through the factory.
            if (RepoPool.hasRepo(repoName)) {
                LogUtils.d("RepoPool", "has repo restore repoName:$repoName")
                setCurrentSnapshotKey(repoName)
                vmPlayer.applyRepo(repoName, PlayParamOperation.RESTORE)
            } else {
                LogUtils.d("RepoPool", "no repo reset repoName:$repoName")
                startLoading()
                val repo = PlayListRepo(providerBean as Map<String, Any>)
                // Copies the fragment's report info, then sets enter_from for the category-click
                // path.
                repo.reportInfo.putAll(reportInfo as Map<String, Any>)
                repo.reportInfo.put("enter_from", "click_category")
                vmPlayer.applyRepo(repoName, PlayParamOperation.RESET) {
                    RepoPool.register(repoName, repo, this)
                    repo
                }
                // Set after applyRepo here, while the restore path sets it before applyRepo.
                setCurrentSnapshotKey(repoName)
            }
        }
        // 监听tab列表
        vm.tabList.observe(viewLifecycleOwner) { list ->

            // 没有tab列表，显示错误页面
            if (list.isEmpty()) {
                // An empty tab list shows the error view, and its retry fetches the tab list
                // again.
                immerseLoading.onErrorRetryListener = {
                    startLoading()
                    vm.fetchTabList()
                }
                showError(DisplayStatus.ERROR(Int.MIN_VALUE))
                return@observe
            }
            initTabList(list)
            binding.immerseIvFeedConfig.isVisible = if (vm.isMotorGuide) false else !list.isEmpty()
        }

        // 监听中间态变化
        vmPlayer.displayStatusLiveData.observeIfMatch(viewLifecycleOwner) {
            LogUtils.d(TAG, " displayStatusLiveData $it currentKey ${getCurrentSnapshotKey()}")
            // Status changes are ignored until vm has applied a repo.
            if (!vm.hasApplyRepo) return@observeIfMatch
            when (it) {
                DisplayStatus.CONTENT -> {
                    // content状态不主动改变
                }
                DisplayStatus.EMPTY -> {
                    showEmpty()
                }
                is DisplayStatus.ERROR -> {
                    // A play-list error retries by refreshing the play list, not the tabs.
                    immerseLoading.onErrorRetryListener = {
                        startLoading()
                        vmPlayer.refreshPlayList()
                    }
                    showError(it)
                }
                null -> {}
            }
        }

        // 播放器开始时透出播放页方便看到画面
        vmPlayer.prepared.observe(viewLifecycleOwner) {
            // Loading stays visible until a snapshot key is set.
            if (!TextUtils.isEmpty(getCurrentSnapshotKey())) {
                stopLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts timing after onStop cleared it, but only when a tab is selected.
        if (pageCategoryTime == 0L && (_binding?.immerseTabLayout?.selectedTabPosition ?: -1) >= 0) {
            pageCategoryTime = SystemClock.elapsedRealtime()
        }
        if (needRefresh) {
            needRefresh = false
            // Refreshes once after login, then clears the flag.
            vmPlayer.refreshPlayList()
        }
    }

    override fun onBackPressed(): Boolean {

        // 仅在非全屏时注销当前 repo
        if (!transitionViewModel.isFullscreen) {
            // Dropping the current repo makes the next entry into this category build a fresh one.
            getCurrentSnapshotKey()?.let { RepoPool.unregister(it) }
        }
        return super.onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        // 上报用户当前所处的category和时长
        if (pageCategoryTime > 0) {
            reportCategoryStay()
        }
        // Cleared so onResume restarts the timer.
        pageCategoryTime = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy is not held after the view is destroyed.
        _binding = null
    }

    override fun showEmpty() {
        super.showEmpty()
        immerseLoading.setDefaultEmptyTip(R.string.immerse_list_empty)
    }
}

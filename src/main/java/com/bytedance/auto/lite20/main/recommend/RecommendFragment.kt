/*
 * Shows recommendation cards in a grid next to a feeder player section, and switches loading,
 * error and content views from view-model state. RecoViewModel supplies the card list and its load
 * status. HomeViewModel, shared through the home navigation graph, takes the card feed, play
 * location and location prompts. A fragment-scoped PlayViewModel drives the feeder area.
 * onViewCreated wires views before observers and loads only when no list is held yet; reaching the
 * end of the list queues one more load that runs once scrolling stops, and onDestroyView detaches
 * everything before clearing the binding.
 */
package com.bytedance.auto.lite20.main.recommend

import android.app.Dialog
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.ext.restorePosition
import com.bytedance.auto.lite.base.ui.widget.skip.SpinKitView
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.databinding.HomeFragmentRecommend2Binding
import com.bytedance.auto.lite20.main.home.HomeViewModel
import com.bytedance.auto.lite20.navigation.findRootNavController
import com.bytedance.auto.lite20.navigation.navGraphViewModels
import com.bytedance.auto.lite20.uishell.mgr.LocationMgr
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel
import com.bytedance.auto.lite20.uishell.play.repository.DisplayStatus
import com.bytedance.auto.lite20.uishell.util.observeIfMatch
import com.bytedance.auto.lite20.uishell.util.showPermissionDialog
import com.bytedance.cube.launch.applog.EventReporter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecommendFragment : BaseFragment() {

    override fun getLifeEventTag(): String = TAG

    /**
     * Scoped to the navigation_home_flow graph of the root nav controller, so this view model
     * outlives this fragment's view and keeps its list when the view is recreated; onViewCreated
     * relies on that to skip reloading.
     */
    internal val vm: RecoViewModel by navGraphViewModels({ findRootNavController() }, R.id.navigation_home_flow)

    private val vmHome: HomeViewModel by navGraphViewModels({ findRootNavController() }, R.id.navigation_home_flow)

    /**
     * Unlike the two graph-scoped models, this one is tied to this fragment instance alone.
     */
    private val vmPlayer: PlayViewModel by viewModels()

    private val cardAdapter: RecoListAdapter by lazy {
        RecoListAdapter(
            vmHome,
            vmPlayer,
            mPortrait
        )
    }

    /**
     * Portrait lays out 2 vertical spans and landscape 12 horizontal spans; the adapter's span
     * lookup decides how many spans each card takes.
     */
    private val cardLayoutManager: GridLayoutManager by lazy {
        if (mPortrait) {
            GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        } else {
            GridLayoutManager(context, 12, RecyclerView.HORIZONTAL, false)
        }.apply {
            spanSizeLookup = cardAdapter.gridSpanSizeLookup
        }
    }

    /**
     * Resolved on first use, so it needs an attached context at that moment.
     */
    private val itemDecorationPx: Int by lazy {
        requireContext().resources.getDimensionPixelSize(
            R.dimen.home_recommend_item_divider
        )
    }

    internal var _binding: HomeFragmentRecommend2Binding? = null

    /**
     * Throws once _binding is null, so code that can run after onDestroyView, such as the delayed
     * coroutine below, reads _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Set in onStart and read in onStop to give the stay duration.
     */
    private var pageEnterTime = 0L

    private val onScrollListener = object : RecyclerView.OnScrollListener() {// 滚动翻页

        // Carries the end-of-list signal from onScrolled to onScrollStateChanged, so at most one
        // load runs for each time scrolling settles.
        var needLoadMore = false

        override fun onScrolled(v: RecyclerView, dx: Int, dy: Int) {
            // canScroll…(1) is false when the list cannot move further down (portrait) or right
            // (landscape).
            val isBottom = if (mPortrait) {
                !binding.rvHomeRecommend2.canScrollVertically(1)
            } else {
                !binding.rvHomeRecommend2.canScrollHorizontally(1)
            }
            if (isBottom) {
                // Each scroll step at the end launches its own coroutine; they all set the same
                // flag, so repeats only re-stop the scroll.
                lifecycleScope.launch {
                    delay(100L)
                    needLoadMore = true
                    // After the 100 ms delay the view may already be destroyed, hence the
                    // null-safe access; stopping the scroll moves the state to idle, which
                    // triggers the load below.
                    _binding?.rvHomeRecommend2?.run {
                        stopNestedScroll()
                        stopScroll()
                    }
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (needLoadMore) {
                    needLoadMore = false
                    vm.loadData()
                    LogUtils.d(TAG, "Load more triggered")
                }
            }
        }
    }

    private fun initView() {
        binding.lsvHomeRecoRoot.run {
            // Retrying from the error view reruns the same load that the first display and paging
            // use.
            onErrorRetryListener = { vm.loadData() }

            setDefaultErrorIcon(R.drawable.base_bg_retry_with_circle)
        }

        binding.rvHomeRecommend2.run {
            setHasFixedSize(true)
            itemAnimator = null

            // The decoration belongs to this view instance, so each recreated view gets exactly
            // one.
            addItemDecoration(RecoItemDecoration(itemDecorationPx))

            layoutManager = cardLayoutManager

            adapter = cardAdapter

            // 滚动翻页
            addOnScrollListener(onScrollListener)
        }

        binding.hccHomeReco.setShowStatusChangeListener {
            vmHome.togglePlayLocation(it)
        }

        binding.lsvHomeFeeder.onErrorRetryListener = {
            vmPlayer.repo.loadData(true)
        }
    }

    private fun observe() {
        vm.loadStatus.observe(viewLifecycleOwner) { status ->
            // 0 shows loading, 3 shows the error view, anything else shows the content
            when (status) {
                0 -> {
                    binding.lsvHomeRecoRoot.showLoading()
                    binding.hccHomeReco.isInvisible = true
                }

                3 -> {
                    binding.lsvHomeRecoRoot.showError()
                    binding.hccHomeReco.isInvisible = true
                }

                else -> {
                    binding.lsvHomeRecoRoot.hide()
                    binding.hccHomeReco.isVisible = true
                }
            }
        }

        vm.recommendList.observe(viewLifecycleOwner) { list ->
            LogUtils.d(TAG, "On recommend list update, size: ${list.size}")
            // True only when a repository exists for "key_home" and it is not the default one; a
            // missing repository gives false.
            val isLive = vmPlayer.getRepoByKey("key_home")?.isDefaultRepo()?.not() ?: false
            // The card feed is handed to HomeViewModel before the adapter sees the new list.
            vmHome.findAndSaveCardFeed(list, isLive)
            cardAdapter.submitList(list)
        }

        vmHome.run {

            playOnShortcut.observe(viewLifecycleOwner) { playing ->
                binding.hccHomeReco.toggleShowStatus(playing)
                // When shortcut playback stops, the list is scrolled back to its first item.
                if (playing.not()) {
                    binding.rvHomeRecommend2.restorePosition(0 to 0)
                }
            }

            location.observe(viewLifecycleOwner) { onLocationChanged(it) }

            showRelocationTip.observeUnSticky(viewLifecycleOwner) { onRelocation() }

            showGpsAuthorizeDialog.observeUnSticky(viewLifecycleOwner) { showGpsAuthorize() }

        }

        // Any player list change makes the recommendation list re-emit.
        vmPlayer.listUpdate.observe(viewLifecycleOwner) { vm.notifyRecommendList() }

        vmPlayer.run {
            displayStatusLiveData.observeIfMatch(viewLifecycleOwner) {
                // CONTENT shows the feeder and info panels; EMPTY and ERROR release the player and
                // hide them; other statuses leave the views as they are. ERROR is matched with
                // "is" because it is a type, not a single object.
                if (it == DisplayStatus.CONTENT) {
                    binding.lsvHomeFeeder.hide()
                    binding.fcHomeFeeder.isVisible = true
                    binding.fcHomeInfo.isVisible = true
                } else if (it == DisplayStatus.EMPTY) {
                    vmPlayer.release()
                    binding.lsvHomeFeeder.showEmpty()
                    binding.fcHomeFeeder.isGone = true
                    binding.fcHomeInfo.isGone = true
                } else if (it is DisplayStatus.ERROR) {
                    vmPlayer.release()
                    binding.lsvHomeFeeder.showError()
                    binding.fcHomeFeeder.isGone = true
                    binding.fcHomeInfo.isGone = true
                }
            }
        }
    }

    private fun onLocationChanged(status: LocationMgr.LocationStatus) {
        LogUtils.d(TAG, "LocationStatus: $status, City: ${status.info}")
        vm.notifyRecommendList()
    }

    private fun onRelocation() {
        LogUtils.d(TAG, "onRelocation")
        ToastUtils.show(R.string.home_relocate_tip, requireContext())
    }

    /**
     * Only a true result refreshes the location and re-notifies the list; false does nothing. The
     * returned dialog is not used by its caller.
     */
    private fun showGpsAuthorize(): Dialog {
        return showPermissionDialog(this) {
            if (it) {
                LocationMgr.updateLocation()
                vm.notifyRecommendList()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventReporter.report("enter_page") {
            it.put("page_name", "Main")
            it.put("enter_from_page", "Null")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = HomeFragmentRecommend2Binding.inflate(inflater, container, false)
        // Lets data-bound expressions in the layout follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView, but binding stays valid until _binding is cleared at the
        // end.
        binding.root.findViewById<SpinKitView>(R.id.skv)?.pause()
        // The adapter and layout manager are fragment-lifetime lazies reused by the next view; a
        // RecyclerView layout manager cannot be attached to two RecyclerViews, so it is detached
        // here before initView assigns it again.
        binding.rvHomeRecommend2.layoutManager = null
        binding.rvHomeRecommend2.adapter = null
        binding.rvHomeRecommend2.removeOnScrollListener(onScrollListener)
        binding.hccHomeReco.setShowStatusChangeListener(null)
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Location is requested again on every resume.
        LocationMgr.updateLocation()
    }

    override fun onStart() {
        super.onStart()
        pageEnterTime = SystemClock.elapsedRealtime()
    }

    override fun onStop() {
        super.onStop()
        EventReporter.report("stay_page") {
            it.put("page_name", "Main")
            // Milliseconds since onStart, e.g. a start at 10,000 and a stop at 25,000 report
            // 15,000.
            it.put("duration", SystemClock.elapsedRealtime() - pageEnterTime)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observe()

        // A null or empty list means nothing has been loaded yet; a list kept by the graph-scoped
        // view model is shown again without a new request.
        if (vm.recommendList.value.run { null === this || this.isEmpty() }) { // 无数据
            LogUtils.d(TAG, "First time showing recommend list")
            vm.loadData() // 第一次创建，加载
        }
    }

    companion object {
        private const val TAG = "RecommendFragment"
    }
}

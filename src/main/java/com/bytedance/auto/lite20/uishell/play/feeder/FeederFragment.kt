/*
 * Base fragment that shows a feed in a ViewPager2 with pull-to-refresh and load-more, driven by
 * FeederViewModel. Each list update from the view model either creates the adapter through
 * adapterCreator or swaps its data, then sets the refresh and footer state. Pending-index updates
 * move the pager. adapterCreator must be set before the first list update. Subclasses can also
 * drop updates and change the refresh and load-more steps. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.bytedance.auto.lite20.uishell.play.feeder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.databinding.FragmentFeederBinding
import com.bytedance.auto.lite20.uishell.play.core.PlayCore
import com.bytedance.cube.launch.applog.EventReporter
import kotlin.math.abs

open class FeederFragment : BaseFragment() {
    private var _bindingReal: FragmentFeederBinding? = null
    /**
     * Throws when read outside the onCreateView to onDestroyView window.
     */
    protected val binding: FragmentFeederBinding get() = _bindingReal!!
    protected val vm: FeederViewModel by viewModels()

    /**
     * dataUpdater calls this with the view lifecycle, so the pages' fragments follow the view
     * rather than the fragment.
     */
    protected var adapterCreator: ((Fragment, Lifecycle) -> FeederAdapter)? = null

    // 用来表征是否暂时关闭平滑滚动
    private var disableSmoothScroll = false

    /**
     * Sets disableSmoothScroll on both paths, so the first pending-index move after new data is
     * not animated.
     */
    private val dataUpdater: (List<FeedItemModel>, ViewPager2) -> Unit =
        { d: List<FeedItemModel>, vp: ViewPager2 ->
            LogUtils.d(TAG, "dataUpdater, FeederFragment: ${this@FeederFragment}, size: ${d.size}")
            if (vp.adapter == null) {
                vp.adapter = adapterCreator!!.invoke(this@FeederFragment, this@FeederFragment.viewLifecycleOwner.lifecycle).also {
                    it.data = d
                }.also { LogUtils.d(TAG, "dataUpdater setAdapter") }
            } else {
                LogUtils.d(TAG, "dataUpdater notify")
                (vp.adapter as FeederAdapter).also { adapter ->
                    adapter.data = d
                }.notifyDataSetChanged()
            }
            disableSmoothScroll = true
        }

    /**
     * 子类可以使用这种方式来扩展 Feed 的刷新策略
     */
    open fun onRefresh () {
        // While the view model reports an error, the indicator is closed as failed and no refresh
        // is requested.
        if (vm.isOnErrorNow()) {
            binding.srl.finishRefresh(false)
            return
        }
        vm.refresh()
    }

    open fun onLoadMore () {
        if (vm.isOnErrorNow()) {
            binding.srl.finishLoadMore(false)
            return
        }
        reportAndLoadMore()
    }

    /**
     * Sent in the refresh and load-more events.
     */
    open val pageName: String = ""
    open val categoryName: String = "Null"

    private fun initListener() {
        // Runs once per created view, so the view model's callback is reset before every
        // registration.
        vm.resetOnPageChangeCallback()
        binding.vp.registerOnPageChangeCallback(vm.onPageChangeCallback)
        binding.srl.setOnRefreshListener {
            onRefresh()
        }
        binding.feederFooter.setOnLoadMoreListener {
            onLoadMore()
        }
    }

    private fun observeData() {
        //重要的数据
        //1.观察当前Fragment的列表数据变更;
        //2.观察pendingIndex更新
        vm.listUpdate.observe(viewLifecycleOwner) { feedItemModelList ->
            LogUtils.d(TAG, "onListUpdate, size: ${feedItemModelList.size}, repoId: ${vm.selectedRepoId}")
            // The base class never drops updates. Subclasses can return true for
            // vm.selectedRepoId.
            if (shouldAbandonListUpdate(vm.selectedRepoId)) {
                return@observe
            }
            // Runs before dataUpdater, so reportRefresh still sees the previous list.
            if (feedItemModelList.isNotEmpty() && binding.srl.isRefreshing) {
                reportRefresh()
            }
            dataUpdater(feedItemModelList, binding.vp)
            binding.srl.also { manager ->
                manager.setEnableRefresh(vm.enableRefresh())
                // With no more data, the footer closes into its no-more-data state. Otherwise that
                // state is cleared so load-more works again.
                if (vm.enableLoadMore()) {
                    manager.resetNoMoreData()
                } else {
                    binding.feederFooter.finishLoadMore()
                    manager.finishLoadMoreWithNoMoreData()
                }
                manager.finishRefresh()
            }
        }
        vm.pendingFeedIndex.observe(viewLifecycleOwner) { pendingIndex: Int ->
            onPendingIndex(pendingIndex)
        }
    }

    private fun onPendingIndex(pendingIndex: Int) {
        if (shouldAbandonListUpdate(vm.selectedRepoId)) {
            // 丢弃此次更新
            LogUtils.d(TAG, "AbandonUpdate, pendingIndex: $pendingIndex")
            return
        }
        LogUtils.d(TAG, "ApplyUpdate, pendingIndex: $pendingIndex")
        val vp = binding.vp
        if (vp.isFakeDragging) {
            return
        }
        // With no adapter, maxIndex is 0. With 5 items, indexes 0 to 4 pass.
        if (pendingIndex < 0 || pendingIndex>maxIndex(vp)) {
            return
        }
        if (pendingIndex == vp.currentItem) {
            return
        }
        // With current item 3, a pending 4 scrolls smoothly unless new data just arrived, while a
        // pending 7 always jumps. Both branches clear the flag.
        if (abs(pendingIndex - vp.currentItem) == 1) {
            // 相邻的 index, 可以使用平滑滚动
            vp.setCurrentItem(pendingIndex, !disableSmoothScroll)
            disableSmoothScroll = false
        } else {
            // index 跨度过大, 使用非平滑滚动
            vp.setCurrentItem(pendingIndex, false)
            disableSmoothScroll = false
        }
    }

    private fun maxIndex(pager: ViewPager2): Int {
        return (pager.adapter?.itemCount ?: 1)-1
    }

    open fun shouldAbandonListUpdate(repoId: String): Boolean {
        return false
    }

    private fun removeListener() {
        binding.vp.unregisterOnPageChangeCallback(vm.onPageChangeCallback)
    }

    /**
     * Requests data first, then reports with the media type of PlayCore's current media, which may
     * be null.
     */
    private fun reportAndLoadMore() {
        vm.loadMore()
        EventReporter.report("page_loadmore") {
            put("page_name", pageName)
            put("category_name", categoryName)
            put("media_type", PlayCore.mediaListMgr.media?.mediaType)
            put("type", "list_loadmore")
        }
    }

    private fun reportRefresh() {
        val adapter = binding.vp.adapter as? FeederAdapter
        // Sent only if the pager already showed items and some media is current. It reuses the
        // page_loadmore event name.
        if (adapter?.data?.isNotEmpty() == true && PlayCore.mediaListMgr.media != null) {
            EventReporter.report("page_loadmore") {
                put("page_name", pageName)
                put("category_name", categoryName)
                put("media_type", PlayCore.mediaListMgr.media?.mediaType)
                put("type", "refresh")
            }
        }
    }

    /**
     * The observer is added on the fragment lifecycle, not the view lifecycle, so it spans view
     * recreation.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 注册 ViewModel 的生命周期观察者
        lifecycle.addObserver(vm.lifecycleObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d(TAG, "FeederFragment.onCreate: $this")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtils.d(TAG, "FeederFragment.onCreateView: $this")
        _bindingReal = FragmentFeederBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.vm = vm
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first pending index after the view is created jumps without animation.
        disableSmoothScroll = true
        initListener()
        observeData()
        // The first list update enables or disables refresh from vm.enableRefresh().
        binding.srl.setEnableRefresh(false)
    }



    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d(TAG, "onDestroyView this $this")
        // Both steps need binding.vp, so they run before the binding is cleared. A recreated view
        // then builds a new adapter on its first list update.
        removeListener()
        binding.vp.adapter = null
        _bindingReal = null
    }

    companion object {
        const val TAG = "FeederFragment"
    }
}

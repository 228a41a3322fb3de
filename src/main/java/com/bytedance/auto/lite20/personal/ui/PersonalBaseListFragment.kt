/*
 * Base for paged list screens: a subclass supplies the adapter, layout manager, spacing, tips,
 * margins and a view model, and this class wires them into a pull-to-refresh RecyclerView with a
 * loading/empty/error state view. Refresh and load-more gestures call viewModel.load; results come
 * back through listLiveData, submitted to the adapter, and messageLiveData, which
 * handleLoadMessage maps to refresh-layout finishes and state-view modes. Account and bind events
 * reload from the first page. The scroll position is saved into the view model in onDestroyView
 * and restored in onViewCreated, and when pageCategoryName is not blank the class reports
 * load-more and time-on-page events.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.data.AccountType
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.auto.lite.base.ext.restorePosition
import com.bytedance.auto.lite.base.ui.BaseViewHolder
import com.bytedance.auto.lite20.personal.LoadMessage
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalBaseListFragmentBinding
import com.bytedance.auto.lite20.personal.vm.PersonalBaseListViewModel
import com.bytedance.cube.launch.applog.EventReporter

import kotlin.properties.Delegates

abstract class PersonalBaseListFragment<T : Any, VM : PersonalBaseListViewModel<T>> : BaseFragment() {
    private var _binding: PersonalBaseListFragmentBinding? = null

    private val binding
        get() = _binding!!

    /**
     * When false, pull-to-refresh is not enabled here, the header visibility is left as laid out,
     * and finishRefresh is never called; load-more is wired either way.
     */
    protected open var mEnableContentRefresh: Boolean = true

    /**
     * Created only once per fragment instance: onCreateView reuses an existing adapter, so its
     * list survives view recreation, for example when returning from the back stack.
     */
    protected lateinit var adapter: ListAdapter<T, out BaseViewHolder<T>>

    @get:StringRes
    protected abstract val mEmptyTipsResId: Int

    @get:StringRes
    protected abstract val mNoMoreTipsId: Int

    @get:DrawableRes
    protected abstract val mEmptyIconResId: Int

    /**
     * Assigned in onResume and read in onPause under the same non-blank pageCategoryName
     * condition, so the notNull delegate is written before it is read.
     */
    private var mEnterTimestamp: Long by Delegates.notNull()

    protected abstract val mRowInterval: Int

    protected abstract val mColumnInterval: Int

    abstract val layoutManager: RecyclerView.LayoutManager

    protected abstract val viewModel: VM

    abstract val isVideo: Boolean

    abstract val pageCategoryName: String

    abstract fun onCreateAdapter(): ListAdapter<T, out BaseViewHolder<T>>

    abstract fun onItemClick(itemView: View, position: Int)

    @get:Dimension
    protected abstract val mRecyclerViewStartMargin: Int

    @get:Dimension
    protected abstract val mRecyclerViewEndMargin: Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PersonalBaseListFragmentBinding.inflate(inflater, container, false)
        binding.contentRecyclerView.layoutManager = layoutManager
        if (!::adapter.isInitialized) {
            adapter = onCreateAdapter()
        }
        binding.contentRecyclerView.adapter = adapter
        // Each onCreateView inflates a fresh RecyclerView, so this decoration is added once per
        // view rather than piling up.
        if (mRowInterval != 0 || mColumnInterval != 0) {
            binding.contentRecyclerView.addItemDecoration(IntervalDecoration(mRowInterval,  mColumnInterval))
        }
        // The margins go on the loading/state view, not the list, so the empty, error and loading
        // states line up with the list's horizontal insets; this is skipped when its params are
        // not ConstraintLayout params.
        if (mRecyclerViewStartMargin != 0 || mRecyclerViewEndMargin != 0) {
            (binding.contentLoading.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                binding.contentLoading.layoutParams = lp.apply {
                    setMargins(mRecyclerViewStartMargin, 0, mRecyclerViewEndMargin, 0)
                }
            }
        }

        binding.contentRefreshLayout.run {
            if (mEnableContentRefresh) {
                binding.header.visibility = View.VISIBLE
                setEnableRefresh(true)
                setOnRefreshListener {
                    // isLoadMore = false restarts from the first page; the load-more listener
                    // below calls load() with its default arguments.
                    viewModel.load(isLoadMore = false)
                    if (!pageCategoryName.isBlank()) {
                        reportLoadMore(false)
                    }
                }
            }
            setOnLoadMoreListener {
                viewModel.load()
                if (!pageCategoryName.isBlank()) {
                    reportLoadMore()
                }
            }
        }



        // The footer's no-more text is what finishLoadMoreWithNoMoreData shows once LOADED_NO_MORE
        // arrives.
        binding.footer.setNoMoreText(requireContext().getString(mNoMoreTipsId))
        binding.contentLoading.apply {
            setLoadingBackgroundColor(R.color.personal_container_bg)
            // Retrying from the error state reloads from the first page.
            onErrorRetryListener = {
                viewModel.load(isLoadMore = false)
            }
        }
        customizeLoadingView()
        return binding.root
    }

    /**
     * The default true tags the event as list_loadmore; the refresh listener passes false so it is
     * tagged refresh.
     */
    private fun reportLoadMore(isLoadMore: Boolean = true) {
        EventReporter.report("page_loadmore") {
            it.put("page_name", "PersonalHome")
            it.put("category_name", pageCategoryName)
            it.put("media_type", if (isVideo) "video" else "audio")
            it.put("type", if (isLoadMore) "list_loadmore" else "refresh")
        }
    }

    private fun customizeLoadingView() {
        binding.contentLoading.apply {
            setDefaultEmptyTip(mEmptyTipsResId)
            setDefaultEmptyIcon(mEmptyIconResId)
            setCustomView(R.layout.personal_state_bind_douyin)
        }
    }

    override fun onDestroyView() {
        // The layout manager state must be saved before the adapter is cleared and the binding
        // dropped. Clearing the adapter detaches the retained adapter from the RecyclerView being
        // destroyed.
        viewModel.recyclerViewState = binding.contentRecyclerView.layoutManager?.onSaveInstanceState()
        binding.contentRecyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentRecyclerView.apply {
            // The saved state is restored before any list is submitted; a null state from a first
            // visit is passed through as it stands.
            layoutManager?.onRestoreInstanceState(viewModel.recyclerViewState)
            // With no item animator, submitted list diffs are applied without change animations.
            itemAnimator = null
        }
        viewModel.listLiveData.observe(viewLifecycleOwner) {
            val oldList = adapter.currentList
            // Computed before submitList because currentList changes once the diff is applied. Old
            // [A,B] and new [C,A,B] differ at index 0, so the list scrolls to the top; old [A,B]
            // and new [A,B,C] from a load-more keep the position.
            val isFistModelChanged = oldList.isEmpty() || it.isEmpty() || oldList[0] != it[0]
            adapter.submitList(it) {
                // The commit callback can run after the view is destroyed, so it acts only while a
                // binding still exists.
                _binding?.let {
                    if (isFistModelChanged) {
                        binding.contentRecyclerView.restorePosition(0 to 0)
                    }
                }
            }
        }
        viewModel.messageLiveData.observe(viewLifecycleOwner) {
            // The current list size tells handleLoadMessage whether anything is on screen yet.
            handleLoadMessage(it, viewModel.listLiveData.value?.size ?: 0)
        }
        GlobalData.accountEvent.observe(viewLifecycleOwner) {
            val userId = AccountManager.instance().userId
            // Reloads only when the user id really changed, so repeated account events for the
            // same user trigger no extra loads.
            if (userId != viewModel.userId) {
                viewModel.userId = userId
                viewModel.load(isLoadMore = false)
            }
        }
        GlobalData.bindEvent.observe(viewLifecycleOwner) {
            viewModel.load(isLoadMore = false)
        }
        // A first load starts only when there is no list yet and the last result was none or an
        // error, so a view recreated over loaded or empty data does not load again.
        if (savedInstanceState == null) {
            // 避免空的时候每次都加载
            if (viewModel.listLiveData.value.isNullOrEmpty() && (viewModel.messageLiveData.value == null || viewModel.messageLiveData.value == LoadMessage.ERROR)) {
                viewModel.load()
            }
        }
    }

    private fun handleLoadMessage(loadResult: LoadMessage, listSize: Int) {
        // With nothing on screen, the state view covers the list area; with items present, it is
        // hidden and the list stays visible.
        val isFirstLoad = listSize == 0
        when (loadResult) {
            LoadMessage.ERROR -> {
                binding.contentRefreshLayout.run {
                    // Passing false ends the load-more and refresh indicators as failed.
                    finishLoadMore(false)
                    if (mEnableContentRefresh) {
                        finishRefresh(false)
                    }
                }
                if (isFirstLoad) {
                    binding.contentLoading.showError()
                } else {
                    binding.contentLoading.hide()
                }
            }
            LoadMessage.LOADED_HAS_MORE -> {
                binding.contentRefreshLayout.run {
                    finishLoadMore()
                    if (mEnableContentRefresh)
                        finishRefresh()
                }
                binding.contentLoading.hide()
            }
            LoadMessage.LOADED_NO_MORE -> {
                binding.contentRefreshLayout.run {
                    // This also stops further load-more triggers and shows the footer's no-more
                    // text.
                    finishLoadMoreWithNoMoreData()
                    if (mEnableContentRefresh)
                        finishRefresh()
                }
                if (isFirstLoad) {
                    binding.contentLoading.showEmpty()
                } else {
                    binding.contentLoading.hide()
                }
            }
            LoadMessage.LOADING -> {
                // While loading with items already shown, the list stays visible and only the
                // refresh layout's own indicator shows progress.
                if (isFirstLoad)
                    binding.contentLoading.showLoading()
            }
            LoadMessage.BIND_DOUYIN -> {
                // The custom view from customizeLoadingView holds a bind button, which starts an
                // account bind; if showCustomView returns null, nothing is wired.
                binding.contentLoading.showCustomView()?.apply {
                    findViewById<View>(R.id.bind_douyin_btn)?.setOnClickListener {
                        AccountManager.instance().bind(AccountType.DouYin.platform)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // elapsedRealtime counts from boot and ignores wall-clock changes, so the stay duration
        // measured in onPause is not skewed by time adjustments.
        if (pageCategoryName.isBlank().not()) mEnterTimestamp = SystemClock.elapsedRealtime()
    }

    override fun onPause() {
        super.onPause()
        pageCategoryName.takeUnless { it.isBlank() }?.let {
            // Duration in milliseconds between this resume and pause, reported with the page and
            // category names.
            val dur = SystemClock.elapsedRealtime() - mEnterTimestamp
            EventReporter.report("stay_category") { jsonObject ->
                jsonObject.put("page_name", "PersonalHome")
                jsonObject.put("category_name", it)
                jsonObject.put("duration", dur)
            }
        }
    }
}

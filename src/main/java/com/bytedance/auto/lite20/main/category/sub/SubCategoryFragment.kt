/*
 * Shows a sub-category page made of a tab strip, a card grid fed by SubCategoryViewModel, and a
 * back button that pops content through the home view model shared across the home navigation
 * graph. The fragment passes its arguments to the view model in onAttach. It wires the views in
 * onViewCreated by calling initView and then observe, and detaches them in onDestroyView before
 * clearing the binding. Scrolling records the first visible card and its left offset, and reaching
 * the last item requests more cards. Entry and stay-duration events are reported from onCreate and
 * from the onStart/onStop pair.
 */
package com.bytedance.auto.lite20.main.category.sub

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.TooltipCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.auto.lite.base.core.state.PageStatus
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.setDebounceOnClickListener
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.common.ItemDecorationHorizontalScroll
import com.bytedance.auto.lite20.main.databinding.HomeFragmentCategorySubBinding
import com.bytedance.auto.lite20.main.home.HomeViewModel
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard
import com.bytedance.auto.lite20.navigation.findRootNavController
import com.bytedance.auto.lite20.navigation.navGraphViewModels
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel
import com.bytedance.cube.launch.applog.EventReporter

class SubCategoryFragment : BaseFragment() {

    companion object {
        private const val TAG = "SubCategoryFragment"
    }

    // view object
    private var _binding: HomeFragmentCategorySubBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    // view model
    private val vm by viewModels<SubCategoryViewModel>()
    /**
     * Scoped to the navigation_home_flow graph of the root nav controller, so this instance is
     * shared with other screens in that flow rather than owned by this fragment.
     */
    private val vmHome by navGraphViewModels<HomeViewModel>({ findRootNavController() }, R.id.navigation_home_flow)
    private val vmPlayer by viewModels<PlayViewModel>()

    // main content list
    private val cardAdapter by lazy { SubCategoryAdapter(vmHome, vmPlayer, mPortrait) }
    /**
     * Portrait uses 3 spans laid out vertically, and landscape uses 12 spans scrolling
     * horizontally; each item's span size comes from the adapter.
     */
    private val cardLayoutManager by lazy {
        GridLayoutManager(
            context,
            if (mPortrait) 3 else 12,
            if (mPortrait) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
            false
        ).apply {
            spanSizeLookup = cardAdapter.gridSpanSizeLookup
        }
    }
    private val itemDecorationPx by lazy {
        requireContext().resources.getDimensionPixelSize(R.dimen.home_category_item_divider)
    }

    /**
     * Set in onStart and read in onStop, so each stay_page duration covers one visible period
     * only.
     */
    private var pageEnterTime = 0L

    private fun initView() {
        binding.btnHomeCategorySubBack.setDebounceOnClickListener {
            vmHome.contentPop()
        }

        binding.tlHomeCategorySub.addOnTabSelectedListener(vm.tabSelectListener)

        binding.rvHomeCategorySub.apply {
            setHasFixedSize(true)
            addItemDecoration(ItemDecorationHorizontalScroll(itemDecorationPx))
            layoutManager = cardLayoutManager
            adapter = cardAdapter
            itemAnimator = null

            addOnScrollListener(onScrollListener)
        }
        // After a load error, retrying re-requests cards through the same path used for paging.
        binding.lsvHomeSubCategory.onErrorRetryListener = {
            vm.loadMoreCard()
        }
    }

    private fun observe() {
        // tabs
        vm.tabs.observe(viewLifecycleOwner) {
            LogUtils.d(TAG, "Tabs:\n$it")
            binding.tlHomeCategorySub.apply {
                // Tabs are rebuilt from scratch on every emission, so no tab from a previous list
                // survives.
                removeAllTabs()
                it.forEach {
                    newTab().apply {
                        setText(it.tab)
                        // no tooltip on the tab view
                        TooltipCompat.setTooltipText(view, null)
                    }.let {
                        addTab(it)
                    }
                }
            }
        }

        // cards
        MediatorLiveData<List<SuggestCard>>().apply {
            addSource(vm.cards) {
                postValue(it)
            }
            // When the player reports a list update, the current cards are reposted as a new list
            // instance rather than the same object; nothing is posted while cards is still null.
            addSource(vmPlayer.listUpdate) {
                vm.cards.value?.toList()?.apply {
                    postValue(this)
                }
            }
        }.observe(viewLifecycleOwner) {
            LogUtils.d(TAG, "Cards:\n$it")
            cardAdapter.submitList(it)
        }
        vm.loadStatus.observe(viewLifecycleOwner) {
            when(it){
                is PageStatus.LOADING -> binding.lsvHomeSubCategory.showLoading()
                is PageStatus.SUCCESS -> binding.lsvHomeSubCategory.hide()
                is PageStatus.ERROR -> binding.lsvHomeSubCategory.showError()
                else -> {}
            }
        }
    }

    private val onScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // horizontal scroll
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onCardListScroll(dx)
            }
        }

    private fun onCardListScroll(dx: Int) {
        // Only a nonzero horizontal delta records the first child's adapter position and left
        // edge; a purely vertical scroll does not.
        if (dx != 0) {
            cardLayoutManager.apply {
                getChildAt(0)?.let {
                    vm.markScroll(getPosition(it), it.left)
                }
            }
        }
        // Runs on every scroll callback while the last item is visible. For example, with 10 items
        // it fires whenever position 9 shows. With an empty adapter, itemCount - 1 is -1 and
        // findLastVisibleItemPosition returns NO_POSITION (-1), so it also fires.
        if (cardLayoutManager.findLastVisibleItemPosition() >= (cardAdapter.itemCount - 1)) {
            vm.loadMoreCard()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments reach the view model before onCreate and before any view starts observing its
        // data.
        arguments?.let {
            vm.setParams(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventReporter.report("enter_page") {
            put("page_name", "Album")
            put("enter_from_page", "Catalog")
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = HomeFragmentCategorySubBinding.inflate(inflater, container, false).apply {
            // Exposes the view model to the layout's data binding; the lifecycle owner lets bound
            // LiveData refresh the views.
            vm = vm@this@SubCategoryFragment.vm
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener, adapter, layout manager and scroll listener are detached while binding is
        // still valid, so they must come before _binding is cleared.
        binding.tlHomeCategorySub.removeOnTabSelectedListener(vm.tabSelectListener)
        binding.rvHomeCategorySub.apply {
            layoutManager = null
            adapter = null
            removeOnScrollListener(onScrollListener)
        }
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        pageEnterTime = SystemClock.elapsedRealtime()
    }

    override fun onStop() {
        super.onStop()
        // Duration is the milliseconds elapsed since the last onStart, measured on a monotonic
        // clock that wall-clock changes do not affect.
        EventReporter.report("stay_page") {
            put("page_name", "Album")
            put("duration", SystemClock.elapsedRealtime() - pageEnterTime)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before the observers begin pushing tabs, cards and load status into
        // them.
        initView()
        observe()
    }
}

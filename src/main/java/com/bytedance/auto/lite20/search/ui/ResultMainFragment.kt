/*
 * Sets up the results screen from a SearchViewModel shared across the navigation_search_flow
 * graph. The main tabs are a RecyclerView driven by TabAdapter. Each selectMainTab value rebuilds
 * the pager in showSecondTabs with a fresh adapter and mediator from that main tab's TAB_MAP
 * entry, then restores the second tab remembered for it. Page changes go to switchSecondTab, and
 * each preloadTypeLiveData value triggers loadSearchResult. An editor action in the title input
 * starts a new search. Removing the fragment clears the view model's current result list.
 */
package com.bytedance.auto.lite20.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.search.R
import com.bytedance.auto.lite20.search.adapter.TabAdapter
import com.bytedance.auto.lite20.search.data.Tab
import com.bytedance.auto.lite20.search.databinding.SearchResultMainFragmentBinding
import com.bytedance.auto.lite20.search.vm.SearchViewModel
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The search results: a title bar with the keyword, the main tabs (video, audio, user: TabAdapter),
 * the second tabs of the selected main tab and one ResultListFragment page per second tab.
 * Selecting a second tab makes its type current; a type with nothing cached is loaded
 * (SearchViewModel.preloadTypeLiveData).
 */
class ResultMainFragment : BaseFragment() {

    /**
     * Scoped to the navigation_search_flow graph's back stack entry, so every destination asking
     * for that graph gets this same instance.
     */
    private val viewModel by navGraphViewModels<SearchViewModel>(R.id.navigation_search_flow)

    private var _binding: SearchResultMainFragmentBinding? = null
    private val binding get() = _binding!!

    private var mediator: TabLayoutMediator? = null

    private val pageChange = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.switchSecondTab(position)
        }
    }

    /**
     * The same TAG also prefixes this class's log lines.
     */
    override fun getLifeEventTag(): String = TAG

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SearchResultMainFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the binding variable and view lifecycle owner set, the layout's LiveData
        // expressions follow the view's lifecycle, not the fragment's.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.titleLayout.setViewModel(viewModel)
        binding.titleLayout.setNavigateToSearch(false)
        binding.titleLayout.setLifecycleOwner(viewLifecycleOwner)
        binding.titleLayout.backBtn.setOnClickListener { findNavController().navigateUp() }
        // Any editor action runs startSearch with false and returns true, marking the action as
        // consumed.
        binding.titleLayout.inputEditText.setOnEditorActionListener { v, _, _ ->
            viewModel.startSearch(v, false)
            true
        }

        binding.mainTabRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.mainTabRecyclerview.adapter = TabAdapter(viewModel)
        // Registered before any adapter exists, so every later page change, including those from
        // setCurrentItem in showSecondTabs, reaches switchSecondTab.
        binding.resultViewPager.registerOnPageChangeCallback(pageChange)

        // LiveData replays its current value to a new observer, so a recreated view rebuilds the
        // second tabs for the main tab already selected.
        viewModel.selectMainTab.observe(viewLifecycleOwner) { mainTab ->
            showSecondTabs(mainTab)
        }
        viewModel.preloadTypeLiveData.observe(viewLifecycleOwner) { type ->
            LogUtils.d(TAG, "preload type: $type")
            viewModel.loadSearchResult(type, false)
        }
    }

    private fun showSecondTabs(mainTab: Int) {
        // A main tab with no TAB_MAP entry returns early and leaves the previous pages in place.
        val tabs: List<Tab> = SearchViewModel.TAB_MAP[mainTab] ?: return
        // The old mediator is tied to the old adapter and is detached before the adapter is
        // replaced; a new one is attached below.
        mediator?.detach()
        binding.resultViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size

            // Each page learns its result type only through the ARGS_KEY argument.
            override fun createFragment(position: Int): Fragment = ResultListFragment().apply {
                arguments = bundleOf(ResultListFragment.ARGS_KEY to tabs[position].type)
            }
        }
        mediator = TabLayoutMediator(binding.secondTabLayout, binding.resultViewPager) { tab, position ->
            tab.text = getString(tabs[position].nameRes)
        }.also { it.attach() }
        // The choice is remembered per main tab; a main tab with no stored value falls back to 0,
        // its first second tab.
        val selected = viewModel.secondTabSelected[mainTab] ?: 0
        binding.resultViewPager.setCurrentItem(selected, false)
        // setCurrentItem on the page already shown calls back nothing: the type is made current here
        viewModel.switchSecondTab(selected)
    }

    override fun onDestroyView() {
        // Runs while binding is still valid, so the pager releases the callback and the TabLayout
        // releases the pager.
        binding.resultViewPager.unregisterOnPageChangeCallback(pageChange)
        mediator?.detach()
        mediator = null
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // leaving the results: the next search from the search home starts over
        if (isRemoving) {
            viewModel.clearCurrentResultList()
        }
    }

    companion object {
        const val TAG = "ResultMainFragment"
    }
}

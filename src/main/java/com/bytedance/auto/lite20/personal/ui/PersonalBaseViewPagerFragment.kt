/*
 * Subclasses supply the tab list through getTabs. onViewCreated builds a FragmentStateAdapter over
 * that list and attaches a TabLayoutMediator that names each tab from titleName. It then moves the
 * pager to the stored position and, only after that, starts tracking selections. onDestroyView
 * unregisters the callback and detaches the mediator before the binding is dropped.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.dataentity.TabTitle
import com.bytedance.auto.lite20.personal.databinding.PersonalBaseViewPagerFragmentBinding
import com.bytedance.auto.lite20.personal.vm.PersonalBaseViewPagerViewModel
import com.google.android.material.tabs.TabLayoutMediator

/**
 * A tab row over a pager, one page per tab of getTabs() (home page, subscriptions, history). The
 * selected page is kept in PersonalBaseViewPagerViewModel, so it survives the view.
 */
abstract class PersonalBaseViewPagerFragment : BaseFragment() {

    private var _binding: PersonalBaseViewPagerFragmentBinding? = null
    /**
     * Valid only from onCreateView through onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * viewModels() scopes this to the fragment rather than its view, so a new view reads the value
     * the old one stored.
     */
    private val viewModel: PersonalBaseViewPagerViewModel by viewModels()

    private var mediator: TabLayoutMediator? = null

    private val pageChange = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.selectedPosition = position
        }
    }

    abstract fun getTabs(): List<TabTitle>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PersonalBaseViewPagerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getTabs is called once per view, and the adapter and mediator both read this captured
        // list. Its size and order must match for the view's lifetime.
        val tabs = getTabs()
        binding.viewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size

            override fun createFragment(position: Int): Fragment = tabs[position].fragment
        }
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            tab.text = tabs[position].titleName
        }.also { it.attach() }
        // Restores the page without animation before pageChange is registered, so the restore does
        // not write back. ViewPager2 clamps an out-of-range value: 4 with three tabs shows page 2.
        binding.viewpager.setCurrentItem(viewModel.selectedPosition, false)
        binding.viewpager.registerOnPageChangeCallback(pageChange)
    }

    override fun onDestroyView() {
        // Teardown runs before _binding is cleared because each step reads binding. The detached
        // mediator stops listening to the pager and its adapter.
        binding.viewpager.unregisterOnPageChangeCallback(pageChange)
        mediator?.detach()
        mediator = null
        super.onDestroyView()
        _binding = null
    }
}

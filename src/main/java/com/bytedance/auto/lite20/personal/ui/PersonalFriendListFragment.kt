/*
 * Hosts two PersonalFriendListContentFragment pages, TYPE_FOLLOWER then TYPE_FANS, under tabs
 * titled from string resources. A title bar above them has a back button that navigates up. The
 * selected tab lives in tabSelected. onCreate seeds it from the "tab" argument on first creation
 * only, onViewCreated moves the pager to it, and pageChange writes every later selection back.
 * onDestroyView unregisters the callback and detaches the mediator before releasing the binding,
 * so a recreated view starts from the last selection.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalFriendListFragmentBinding
import com.bytedance.auto.lite20.personal.vm.PersonalFriendViewModel
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Destination personal_friend_list_fragment (action_to_friend_list_fragment): the following and
 * fans lists of the signed-in user as two tabs. Argument "tab": 0 following, 1 fans. Its pages
 * share PersonalFriendViewModel through this destination's back stack entry.
 */
class PersonalFriendListFragment : BaseFragment() {

    private var _binding: PersonalFriendListFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Passing the destination id ties the view model to that destination's back stack entry. The
     * lookup fails if that entry is not on the NavController's back stack.
     */
    private val friendPageViewModel by navGraphViewModels<PersonalFriendViewModel>(R.id.personal_friend_list_fragment)

    private var mediator: TabLayoutMediator? = null

    private val pageChange = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            friendPageViewModel.tabSelected = position
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null savedInstanceState means the fragment was recreated and the view model
        // already holds the last selection, so the argument must not overwrite it.
        if (savedInstanceState == null) {
            // Missing arguments or a missing key give 0, the following tab; "tab" set to 1 opens
            // on fans.
            friendPageViewModel.tabSelected = arguments?.getInt("tab", 0) ?: 0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PersonalFriendListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.includeTitle.tvTitle.setText(R.string.personal_func_title_account)
        binding.includeTitle.btnBack.setOnClickListener { findNavController().navigateUp() }
        // types and titles are parallel lists, so position 1 means TYPE_FANS under
        // personal_friend_tab_fans; reordering one without the other mislabels the pages.
        val types = listOf(PersonalFriendListContentFragment.TYPE_FOLLOWER, PersonalFriendListContentFragment.TYPE_FANS)
        val titles = listOf(R.string.personal_friend_tab_following, R.string.personal_friend_tab_fans)
        binding.viewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = types.size

            override fun createFragment(position: Int): Fragment =
                PersonalFriendListContentFragment.newInstance(types[position])
        }
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            tab.setText(titles[position])
        }.also { it.attach() }
        // Set before pageChange is registered. An out-of-range stored value is clamped by
        // ViewPager2, e.g. 5 shows page 1.
        binding.viewpager.setCurrentItem(friendPageViewModel.tabSelected, false)
        binding.viewpager.registerOnPageChangeCallback(pageChange)
    }

    override fun onDestroyView() {
        // Runs while binding is still set; the mediator is nulled so a new view attaches a fresh
        // one.
        binding.viewpager.unregisterOnPageChangeCallback(pageChange)
        mediator?.detach()
        mediator = null
        super.onDestroyView()
        _binding = null
    }
}

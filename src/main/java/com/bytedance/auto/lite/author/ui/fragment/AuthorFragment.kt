package com.bytedance.auto.lite.author.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.request.RequestOptions
import com.bytedance.auto.lite.author.R
import com.bytedance.auto.lite.author.databinding.AuthorFragmentBinding
import com.bytedance.auto.lite.author.ui.vm.ProfileViewModel
import com.bytedance.auto.lite.base.KGlide
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite20.uishell.util.UgcUtil
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Start of the author flow (lite20's action_global_author_flow): the author's card (ProfileViewModel
 * through author_fragment's binding), a follow button, and one AuthorContentFragment per works tab
 * (0 video, 1 short video, 2 audio). The callers put "user_id" as a String; "uid" is the flow's own
 * argument name.
 */
class AuthorFragment : BaseFragment() {

    private val vm: ProfileViewModel by viewModels()
    private var binding: AuthorFragmentBinding? = null
    private var hasFollow = false

    private val userId: Long
        get() = (arguments?.get("user_id") ?: arguments?.get("uid"))?.toString()?.toLongOrNull() ?: 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return AuthorFragmentBinding.inflate(inflater, container, false).also {
            it.viewModel = vm
            it.lifecycleOwner = viewLifecycleOwner
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val uid = userId
        // The view model outlives the view: another author's id drops what was loaded before.
        if (vm.userID != uid) {
            vm.reset()
            vm.userID = uid
            vm.authorLiveData.value = null
        }
        if (vm.authorLiveData.value == null && !vm.loading()) {
            vm.loadAuthorInfo()
        }

        b.backButton.setOnClickListener { findNavController().navigateUp() }

        b.includeTab.authorViewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = TABS.size
            override fun createFragment(position: Int): Fragment = AuthorContentFragment.newInstance(position, uid)
        }
        TabLayoutMediator(b.includeTab.authorTab, b.includeTab.authorViewpager) { tab, position ->
            tab.setText(TABS[position])
        }.attach()

        vm.authorLiveData.observe(viewLifecycleOwner) { detail ->
            detail ?: return@observe
            KGlide.with(this).load(detail.avatarUrl)
                .apply(RequestOptions().circleCrop())
                .placeholder(R.drawable.author_video_placeholder)
                .into(b.authorImage)
            // Only 1 counts as followed, as the server sends it.
            updateFollow(detail.isFollowed == 1)
        }

        b.tvSee.setOnClickListener {
            val detail = vm.authorLiveData.value ?: return@setOnClickListener
            if (vm.pendingFollow) return@setOnClickListener
            vm.pendingFollow = UgcUtil.follow(
                "toutiao", detail.userId.toString(), "111000", hasFollow,
                mapOf("page_name" to "AuthorHome")
            ) { success, status ->
                vm.pendingFollow = false
                // A returned status of 0 means not followed (any other: followed). The loaded
                // author keeps it too, so a recreated view shows it rather than the old flag.
                if (success) {
                    vm.authorLiveData.value?.isFollowed = if (status != 0) 1 else 0
                    updateFollow(status != 0)
                }
            }
        }
    }

    private fun updateFollow(follow: Boolean) {
        hasFollow = follow
        binding?.tvSee?.apply {
            isSelected = follow
            setText(if (follow) R.string.author_label_followed else R.string.author_label_follow)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private val TABS = intArrayOf(R.string.author_tab_video, R.string.author_tab_short_video, R.string.author_tab_audio)
    }
}

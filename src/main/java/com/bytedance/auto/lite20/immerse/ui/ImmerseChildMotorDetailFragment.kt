/*
 * Shows the motor details for the item named by the "itemId" and "source" arguments. The binding
 * exists only between onCreateView and onDestroyView. onViewCreated triggers loading, which runs
 * only when the shared ImmerseViewModel reports hasApplyRepo. The item view model is stored in the
 * immerse flow back stack entry under an itemId_source key, so other holders that use the same key
 * get the same instance.
 */
package com.bytedance.auto.lite20.immerse.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.databinding.ImmerseChildMotorDetailFragmentBinding
import com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel
import com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModelFactory
import com.bytedance.auto.lite20.immerse.vm.ImmerseViewModel
import com.bytedance.auto.lite20.navigation.createNavViewModelLazy
import com.bytedance.auto.lite20.uishell.data.FeedItemModel

class ImmerseChildMotorDetailFragment : BaseFragment() {
    private var _binding: ImmerseChildMotorDetailFragmentBinding? = null
    /**
     * Reading this outside the onCreateView to onDestroyView window throws a NullPointerException.
     */
    private val binding: ImmerseChildMotorDetailFragmentBinding
        get() = _binding!!

    val vm: ImmerseViewModel by createNavViewModelLazy(
        R.id.navigation_immerse_flow,
        ImmerseViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )
    private var vmItem: ImmerseItemViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ImmerseChildMotorDetailFragmentBinding.inflate(inflater, container, false)
        // With the view's lifecycle as owner, the bound LiveData observations stop when the view
        // is destroyed, not only when the fragment is.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadDataIfNeeded()
    }

    private fun loadDataIfNeeded() {
        val itemId = arguments?.getString("itemId")
        val source = arguments?.getString("source")
        LogUtils.d("ImmerseChildMotorDetailFragment","loadDataIfNeeded itemId $itemId source: $source")
        // If either check fails, nothing is bound and vmItem stays null.
        if (itemId != null && vm.hasApplyRepo) {
            // the immerse flow graph must be on the back stack to host the item view model
            findNavController()
                .currentBackStack.value.lastOrNull {
                    // getBackStackEntry throws IllegalArgumentException when the destination is
                    // absent, so this lookup returns quietly first.
                    it.destination.id == R.id.navigation_immerse_flow
                } ?: return
            val parentEntry =
                findNavController()
                    .getBackStackEntry(R.id.navigation_immerse_flow)
            // For itemId "123" and a null source, the key is "123_null", while the FeedItemModel
            // receives an empty source.
            vmItem = ViewModelProvider(
                parentEntry,
                ImmerseItemViewModelFactory(FeedItemModel(itemId = itemId, source = source.orEmpty()))
            ).get(itemId + "_" + source, ImmerseItemViewModel::class.java)
            binding.vm = vmItem
            // The binding receives the view model before loading starts, so it observes every
            // update from the load.
            vmItem?.loadMotorDetail(itemId)
        }
    }
}

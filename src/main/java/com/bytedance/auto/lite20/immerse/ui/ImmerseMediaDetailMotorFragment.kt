/*
 * Shows motor details for the media item that the player reports. Each value from the player's
 * media stream is skipped until the immerse flow's view model reports hasApplyRepo. After that,
 * the fragment gets or creates an ImmerseItemViewModel for that item, binds it to the layout and
 * asks it to load motor details by item id. The binding exists only between onCreateView and
 * onDestroyView, and the observer is tied to that same view lifecycle.
 */
package com.bytedance.auto.lite20.immerse.ui

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.databinding.ImmerseMediaDetailMotorFragmentBinding
import com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel
import com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModelFactory
import com.bytedance.auto.lite20.immerse.vm.ImmerseViewModel
import com.bytedance.auto.lite20.uishell.data.key
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel

class ImmerseMediaDetailMotorFragment : BaseFragment() {
    private var _binding: ImmerseMediaDetailMotorFragmentBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private val vmPlayer: PlayViewModel by viewModels()

    val vm: ImmerseViewModel by navGraphViewModels(R.id.navigation_immerse_flow)

    private var vmItem: ImmerseItemViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ImmerseMediaDetailMotorFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Lets the contents text view scroll its own text, without a surrounding scroll container.
        binding.motorAllContents.movementMethod = ScrollingMovementMethod()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy, because the fragment instance can
        // outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vmPlayer.mediaLiveData.observe(viewLifecycleOwner) {
            // Emissions before the repo is applied leave the binding and vmItem unchanged.
            if (!vm.hasApplyRepo) {
                return@observe
            }
            val parentBackStackEntry =
                findNavController().getBackStackEntry(R.id.navigation_immerse_flow)
            // The instance is stored in the flow's back stack entry under it.key(), so the same
            // media key returns the same instance. The factory only builds it on the first request
            // for that key.
            vmItem = ViewModelProvider(
                parentBackStackEntry,
                ImmerseItemViewModelFactory(it)
            ).get(
                it.key(),
                ImmerseItemViewModel::class.java
            )
            LogUtils.d(
                "ImmerseMediaInfoFragment",
                "factory vmItem $vmItem title ${it.title}"
            )
            binding.vm = vmItem
            // Runs on every accepted emission, including a repeat of the same item, so details may
            // be requested more than once.
            vmItem?.loadMotorDetail(it.itemId)
        }
    }
}

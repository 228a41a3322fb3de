/*
 * Shows video details for the media item that the player reports. Each value from the player's
 * media stream is ignored and logged until the immerse flow's view model reports hasApplyRepo.
 * After that, the fragment gets or creates an ImmerseItemViewModel keyed by the media and binds it
 * to the layout. Unlike the motor detail fragment, it starts no loading itself. The binding is
 * valid only between onCreateView and onDestroyView, and the observer is tied to that same view
 * lifecycle.
 */
package com.bytedance.auto.lite20.immerse.ui

import android.os.Bundle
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
import com.bytedance.auto.lite20.immerse.databinding.ImmerseMediaDetailVideoFragmentBinding
import com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel
import com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModelFactory
import com.bytedance.auto.lite20.immerse.vm.ImmerseViewModel
import com.bytedance.auto.lite20.uishell.data.key
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel

class ImmerseMediaDetailVideoFragment : BaseFragment() {
    private var _binding: ImmerseMediaDetailVideoFragmentBinding? = null

    private val vmPlayer: PlayViewModel by viewModels()

    val vm: ImmerseViewModel by navGraphViewModels(R.id.navigation_immerse_flow)

    /**
     * Throws if read while _binding is null, that is, before the view is created or after it is
     * destroyed.
     */
    private val binding get() = _binding!!

    private var vmItem: ImmerseItemViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ImmerseMediaDetailVideoFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view tree is no longer referenced.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // binding is never touched after it is cleared.
        vmPlayer.mediaLiveData.observe(viewLifecycleOwner) {
            if (!vm.hasApplyRepo) {
                // Reads the title from vmPlayer.media, not from the emitted value, only to log it.
                val title = vmPlayer.media?.title
                LogUtils.d(
                    "ImmerseMediaInfoFragment",
                    "currentSnapshotKey return vmItem $title"
                )
                return@observe
            }
            val parentBackStackEntry =
                findNavController().getBackStackEntry(R.id.navigation_immerse_flow)

            // Scoping to the navigation_immerse_flow back stack entry shares one instance per key
            // across the whole flow. A later emission with the same key reuses that instance, and
            // the factory is not used again for it.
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
        }
    }
}

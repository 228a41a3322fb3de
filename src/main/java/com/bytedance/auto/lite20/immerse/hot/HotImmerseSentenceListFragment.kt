/*
 * Shows the hot topics as a vertical RecyclerView list. It uses a HotViewModel shared across the
 * navigation_immerse_flow graph, so other destinations in that graph see the same selection. Each
 * change of selectedTopicIndex resubmits a copy of hotList to the adapter. Once the adapter has
 * applied that list, the view scrolls only if the selected row is not fully visible.
 */
package com.bytedance.auto.lite20.immerse.hot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite20.immerse.R
import com.bytedance.auto.lite20.immerse.databinding.ImmerseHotSentenceListFragmentBinding
import com.bytedance.auto.lite20.uishell.hot.HotViewModel

class HotImmerseSentenceListFragment : BaseFragment() {
    private var _binding: ImmerseHotSentenceListFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the navigation_immerse_flow back-stack entry. It throws if this fragment is not
     * inside that graph.
     */
    private val vmHot: HotViewModel by navGraphViewModels(R.id.navigation_immerse_flow)

    /**
     * Created once per fragment, so the same adapter is reattached when the view is recreated.
     */
    private val hotAdapter by lazy { HotListAdapter(vmHot) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ImmerseHotSentenceListFragmentBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.vmHot = vmHot

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter and layout manager before the binding is dropped, so the
        // fragment-lived adapter stops pointing at this view's RecyclerView.
        binding.rvHot.adapter = null
        binding.rvHot.layoutManager = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        observe()
    }

    private fun initView() {
        binding.rvHot.apply {
            adapter = hotAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun observe() {
        vmHot.selectedTopicIndex.observe(viewLifecycleOwner) {
            // toList gives each submission a list instance distinct from the one held by hotList.
            // A null hotList skips the update.
            vmHot.hotList.value?.toList()?.let { list ->
                hotAdapter.submitList(list) {
                    // it is the new selectedTopicIndex. The callback runs after the list is
                    // applied, when the view may already be destroyed.
                    ensureShowSelectedItem(it)
                }
            }
        }
    }

    private fun ensureShowSelectedItem(index: Int) {
        if (_binding == null) return
        val lm: LinearLayoutManager = binding.rvHot.layoutManager as LinearLayoutManager
        // Scrolls only when index lies outside the fully visible range. With rows 0 to 4 fully
        // visible, index 7 scrolls and index 3 does nothing. If no row is fully visible, both
        // positions are -1, so any index of 0 or more scrolls.
        if (lm.findLastCompletelyVisibleItemPosition() < index) {
            binding.rvHot.scrollToPosition(index)
        } else if (lm.findFirstCompletelyVisibleItemPosition() > index) {
            binding.rvHot.scrollToPosition(index)
        }
    }

    companion object {
        private const val TAG = "HotImmerseSentenceListFragment"
    }
}

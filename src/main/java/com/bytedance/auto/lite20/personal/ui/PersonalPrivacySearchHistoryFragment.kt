/*
 * Shows the saved search history as a list in which tapping an entry removes it, while a clear
 * button removes all entries after a confirmation dialog. The view model is scoped to the
 * navigation_personal_flow graph, so other screens in that graph share it. onViewCreated calls
 * initView before initObserver because the observer submits to the adapter that initView creates.
 * It then asks the view model to load the history, and every searchHistory emission resubmits the
 * list and updates the empty state and the clear button.
 */
package com.bytedance.auto.lite20.personal.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.ui.BaseViewHolder
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite.base.ui.widget.dialog.DefaultDialog
import com.bytedance.auto.lite.base.util.setDebounceOnClickListener
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.adapter.PersonalBaseAdapter
import com.bytedance.auto.lite20.personal.adapter.viewholder.SearchHistoryViewHolder
import com.bytedance.auto.lite20.personal.databinding.PersonalPrivacySearchHistoryFragmentBinding
import com.bytedance.auto.lite20.personal.databinding.PersonalPrivacySearchHistoryItemBinding
import com.bytedance.auto.lite20.personal.vm.PersonalPrivacySettingsViewModel

class PersonalPrivacySearchHistoryFragment: BaseFragment() {

    private val viewModel: PersonalPrivacySettingsViewModel by navGraphViewModels(R.id.navigation_personal_flow)
    private var _binding: PersonalPrivacySearchHistoryFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: PersonalPrivacySearchHistoryFragmentBinding get() = _binding!!
    /**
     * Created once and kept in the fragment, so it outlives each view instance when the view is
     * rebuilt.
     */
    private lateinit var adapter: ListAdapter<String, BaseViewHolder<String>>
    private fun initAdapter(): ListAdapter<String, BaseViewHolder<String>> {
        return object : PersonalBaseAdapter<String>(object : DiffUtil.ItemCallback<String>() {
            /**
             * Entries are compared by string equality, so two identical search terms count as the
             * same item both by identity and by content.
             */
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<String> {
                return SearchHistoryViewHolder(
                    PersonalPrivacySearchHistoryItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    ),
                    OnItemViewClickListener { view, position ->
                        this@PersonalPrivacySearchHistoryFragment.onItemClick(position)
                    }
                )
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initObserver() {
        viewModel.searchHistory.observe(viewLifecycleOwner) {
            // Submits a fresh copy because ListAdapter ignores a submit of the same list instance,
            // which would hide changes if the view model mutated and re-emitted one list.
            adapter.submitList(ArrayList<String>(it))
            // An empty list shows the empty tip and icon that initView configured on the status
            // view.
            if (it.isEmpty()) {
                binding.loadingStatusView.showEmpty()
            }
            binding.btnClear.isVisible = it.isNotEmpty()
        }
    }

    private fun initView() {
        binding.includeTitle.apply {
            tvTitle.setText(R.string.personal_privacy_settings_manage_search_history)
            btnBack.setOnClickListener {
                findNavController().navigateUp()
            }
        }
        binding.loadingStatusView.apply {
            setDefaultEmptyTip(R.string.personal_privacy_settings_search_history_empty)
            setDefaultEmptyIcon(R.drawable.personal_privacy_search_history_empty_bg)
        }
        binding.rvSearchHistory.apply {
            layoutManager = LinearLayoutManager(this@PersonalPrivacySearchHistoryFragment.context)
            // Builds the adapter only on the first view creation, so later views reuse it along
            // with its current list.
            if (!this@PersonalPrivacySearchHistoryFragment::adapter.isInitialized) {
                this@PersonalPrivacySearchHistoryFragment.adapter = initAdapter()
            }
            adapter = this@PersonalPrivacySearchHistoryFragment.adapter
            // Each inflated RecyclerView is new, so this adds exactly one decoration per view
            // instance.
            addItemDecoration(
                IntervalDecoration(
                    this@PersonalPrivacySearchHistoryFragment.resources.getDimensionPixelSize(
                        R.dimen.personal_privacy_search_history_item_padding
                    ), 0
                )
            )
        }
        binding.btnClear.setDebounceOnClickListener {
            showDialog()
        }
    }

    private fun onItemClick(position: Int) {
        // Looks up the term by position in the list the adapter currently shows; the removal comes
        // back through searchHistory and the observer resubmits.
        viewModel.removeSearchHistory(adapter.currentList[position])
    }

    private fun showDialog() {
        val dialog = DefaultDialog(requireActivity())
        val title = getString(R.string.personal_privacy_settings_search_history_alarm)
        dialog.title = title
        dialog.enableRightBtn = true
        // Only the left button's action clears the history.
        dialog.leftAction = {
            viewModel.clearSearchHistory()
        }
        dialog.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PersonalPrivacySearchHistoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the adapter first because it outlives this view, so the RecyclerView being
        // destroyed is no longer attached to it.
        binding.rvSearchHistory.adapter = null
        super.onDestroyView()
        // Cleared after super so the binding is no longer held once the view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        viewModel.loadSearchHistory()
    }

}

/*
 * Shows the search home screen, with its suggestion, history and input-match lists bound to a
 * SearchViewModel. When the fragment gets a non-empty "key" argument, it skips page setup: it
 * loads history, puts the key into the keyword LiveData, starts a search at once and clears its
 * arguments. Otherwise it wires the title bar, adapters, input box and delete-history dialog, and
 * reloads match results 100 ms after each keyword change. onStart and onStop bracket a stay_page
 * duration report.
 */
package com.bytedance.auto.lite20.search.ui

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.ui.widget.dialog.DefaultDialog
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.search.R
import com.bytedance.auto.lite20.search.adapter.HistoryAdapter
import com.bytedance.auto.lite20.search.adapter.InputMatchAdapter
import com.bytedance.auto.lite20.search.adapter.SuggestAdapter
import com.bytedance.auto.lite20.search.databinding.SearchHomeFragmentBinding
import com.bytedance.auto.lite20.search.vm.SearchViewModel
import com.bytedance.auto.lite20.uishell.util.hideSoftInputWindow
import com.bytedance.auto.lite20.uishell.util.hideSoftInputWindowOnClickOutside
import com.bytedance.auto.lite20.uishell.util.resetEditText
import com.bytedance.cube.launch.applog.EventReporter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment() {
    /**
     * The ViewModel is scoped to the navigation_search_flow graph, so other destinations in that
     * graph share this instance and its keyword, selection and list state.
     */
    private val viewModel by navGraphViewModels<SearchViewModel>(R.id.navigation_search_flow)
    override fun getLifeEventTag(): String = TAG

    private var _binding: SearchHomeFragmentBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Set in onStart from elapsedRealtime, so the reported duration is in milliseconds and ignores
     * wall-clock changes.
     */
    private var pageEnterTime:Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SearchHomeFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d(TAG, "onDestroyView()")
        // The keyboard is hidden while the activity is still reachable, before the binding is
        // dropped.
        hideSoftInputWindow(requireActivity())
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        pageEnterTime = SystemClock.elapsedRealtime()
    }

    override fun onStop() {
        super.onStop()
        // Duration is the stop time minus the last start time: started at 10000 and stopped at
        // 12500 gives 2500.
        EventReporter.report("stay_page"){
            put("page_name", "SearchHome")
            put("duration", SystemClock.elapsedRealtime() - pageEnterTime)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG, "onViewCreated()")
        val argsKey = arguments?.getString(ARGS_KEY)
        // After the direct search, the arguments are cleared, so when the view is created again
        // this branch is skipped and the normal page is set up.
        if (!argsKey.isNullOrEmpty()) {
            viewModel.loadHistoryList()
            (viewModel.keyword as MutableLiveData<String>).value = argsKey
            viewModel.startSearch(binding.titleLayout.searchBtn, true)
            arguments?.clear()
            return
        }
        // Only report entering when the page was not reached by navigating back
        if (arguments?.getBoolean("isBack") == false) {
            EventReporter.report("enter_page"){
                put("page_name","SearchHome")
                put("enter_from_page","Main")
            }
        }

        binding.titleLayout.backBtn.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.titleLayout.setViewModel(viewModel)
        binding.titleLayout.setNavigateToSearch(true)
        binding.titleLayout.setLifecycleOwner(viewLifecycleOwner)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.suggestRecyclerView.adapter = SuggestAdapter(viewModel)
        binding.historyRecyclerView.adapter = HistoryAdapter(viewModel)
        binding.inputMatchRecyclerView.adapter = InputMatchAdapter(viewModel)

        initInputText()

        viewModel.loadSuggestList()
        viewModel.loadHistoryList()

        binding.historyDeleteBtn.setOnClickListener {
            requireActivity().showDeleteHistoryDialog()
        }

        // Each keyword value launches its own delayed load on the fragment's scope, and earlier
        // launches are not cancelled, so every change leads to a loadMatchList call.
        viewModel.keyword.observe(viewLifecycleOwner) { keywords ->
            lifecycleScope.launch {
                delay(100)
                viewModel.loadMatchList(keywords)
            }
        }
    }

    private fun initInputText() {
        viewLifecycleOwner.lifecycleScope.launch {
            // selection pairs a keyword with a cursor position, and it is applied only when its
            // keyword equals the current non-blank keyword and the position is above zero. If the
            // box already holds that text, only the cursor moves; otherwise the text is reset.
            // Focus is requested in every case, even when no selection applies.
            viewModel.selection.observe(viewLifecycleOwner) {
                val key = viewModel.keyword.value ?: return@observe
                if (!key.isBlank() && it.second > 0 && it.first == key) {
                    if (binding.titleLayout.inputEditText.text.toString() == key) {
                        binding.titleLayout.inputEditText.setSelection(it.second)
                    } else {
                        resetEditText(binding.titleLayout.inputEditText, key)
                    }
                }
                binding.titleLayout.inputEditText.requestFocus()
            }
        }

        hideSoftInputWindowOnClickOutside(binding.root, requireActivity())
        binding.titleLayout.inputEditText.apply {
            // Any editor action, whatever its id, starts a search and returns true so the action
            // is treated as handled.
            setOnEditorActionListener { _, _, _ ->
                viewModel.startSearch(this, true)
                true
            }
        }
    }

    /**
     * The left button deletes all history. The right button is enabled with no action set here.
     */
    private fun Activity.showDeleteHistoryDialog() {
        DefaultDialog(this).apply {
            title = this@HomeFragment.getString(R.string.search_delete_confirm)
            leftAction = {
                viewModel.deleteAllHistory()
            }
            enableRightBtn = true
            show()
        }
    }

    companion object {
        const val TAG = "SearchHomeFragment"

        /**
         * Same key name that HomeFragmentArgs writes and reads.
         */
        const val ARGS_KEY = "key"
    }
}

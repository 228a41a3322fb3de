/*
 * Lets the user pick which account type to bind and moves on to phone confirmation or scan
 * binding. The list, the current selection and the bind state all live in a BindViewModel scoped
 * to the activity, so sibling fragments see the same state. The adapter reads and changes that
 * view model, and the fragment only reacts to bindState changes.
 */
package com.bytedance.auto.lite.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.R
import com.bytedance.auto.lite.account.data.AccountType
import com.bytedance.auto.lite.account.data.StateAction
import com.bytedance.auto.lite.account.databinding.AcBindSelectBinding
import com.bytedance.auto.lite.account.ui.vm.BindViewModel

class BindSelectFragment : Fragment() {

    private var _binding: AcBindSelectBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws on
     * the null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so one instance is shared with other fragments in the same
     * activity.
     */
    private val viewModel: BindViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.ac_bind_select, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not kept alive by the
        // fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleLayout.run {
            titleText.setText(R.string.account_title_bind_selecct)
            closeBtn.setImageResource(R.drawable.base_btn_close)
            closeBtn.setOnClickListener {
                activity?.finish()
            }
        }
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        val accountAdapter = AccountListAdapter(viewModel)
        // When a DouYin account is already bound, the list gains a DouYin entry after the view
        // model's types and selectAccount(0) runs first; otherwise the list is the view model's
        // list unchanged.
        val accountTypeList = if (AccountManager.instance().isBindDouYin()) {
            viewModel.selectAccount(0)
            viewModel.accountTypeList + AccountType.DouYin
        } else {
            viewModel.accountTypeList
        }
        binding.accountRecyclerView.adapter = accountAdapter
        accountAdapter.submitList(accountTypeList)

        // Observed with the view lifecycle so it stops when the view is destroyed; states other
        // than MOBILE_CONFIRM and SCAN_BIND are ignored here.
        viewModel.bindState.observe(viewLifecycleOwner) {
            if (it == StateAction.MOBILE_CONFIRM) run {
                findNavController().navigate(R.id.navigate_to_phone_confirm)
            } else if (it == StateAction.SCAN_BIND) {
                findNavController().navigate(R.id.bind_scan)
            }
        }
    }
}

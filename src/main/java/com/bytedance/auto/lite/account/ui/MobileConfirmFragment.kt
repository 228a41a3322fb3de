/*
 * Shows the mobile-confirm screen and turns a binding state into navigation. onCreateView inflates
 * the data-bound layout, onViewCreated wires the title, the close button, the binding variables
 * and a bindState observer, and onDestroyView drops the binding. BindViewModel is scoped to the
 * activity, so a state set by any fragment sharing it drives this screen's navigation.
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
import com.bytedance.auto.lite.account.R
import com.bytedance.auto.lite.account.data.StateAction
import com.bytedance.auto.lite.account.databinding.AcMobileConfirmBinding
import com.bytedance.auto.lite.account.ui.vm.BindViewModel

class MobileConfirmFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.titleText.setText(R.string.account_title_confirm_mobile)
        // Closing does not navigate directly: it sets SELECT_ACCOUNT, which the observer below
        // turns into navigation to bind_select.
        binding.titleLayout.closeBtn.setOnClickListener {
            viewModel.setBindState(StateAction.SELECT_ACCOUNT)
        }
        binding.viewModel = viewModel
        binding.bindThirdLayout.viewModel = viewModel
        // The data-bound layouts need a lifecycle owner so their LiveData expressions refresh;
        // using the view's owner stops updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.bindThirdLayout.lifecycleOwner = viewLifecycleOwner
        // Observing on viewLifecycleOwner removes the observer with the view, so a recreated view
        // does not stack duplicates; states other than the three listed do nothing here.
        viewModel.bindState.observe(this.viewLifecycleOwner, {
            when (it) {
                StateAction.SELECT_ACCOUNT -> findNavController().navigate(R.id.bind_select)
                StateAction.BIND_BY_MOBILE -> findNavController().navigate(R.id.navigate_to_bind_account)
                StateAction.SCAN_BIND -> findNavController().navigate(R.id.bind_scan)
                else -> {}
            }
        })
    }

    private var _binding: AcMobileConfirmBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    private val viewModel by activityViewModels<BindViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(inflater, R.layout.ac_mobile_confirm, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

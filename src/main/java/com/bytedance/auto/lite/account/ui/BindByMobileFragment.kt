/*
 * Shows the bind-by-mobile screen and reacts to the bind flow state held in the activity-scoped
 * BindViewModel, which other fragments of the activity share. The view binding exists only between
 * onCreateView and onDestroyView. onViewCreated sets up the title bar, binds the view model into
 * this layout and its included third-party layout, and observes bindState and message with the
 * view lifecycle. State changes navigate to the confirm or scan screens or finish the activity. On
 * success, it shows a toast, broadcasts a bind event and moves on to the next account after a
 * pause.
 */
package com.bytedance.auto.lite.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.R
import com.bytedance.auto.lite.account.data.AccountType
import com.bytedance.auto.lite.account.data.StateAction
import com.bytedance.auto.lite.account.databinding.AcBindByMobileBinding
import com.bytedance.auto.lite.account.ui.vm.BindViewModel
import com.bytedance.auto.lite.account.ui.vm.LoginViewModel
import com.bytedance.auto.lite.account.utils.SpannableLinkText
import com.bytedance.auto.lite.base.event.AccountEvent
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.auto.lite.base.ui.widget.dialog.DefaultDialog
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.cube.launch.app.UserPrivacyService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BindByMobileFragment : Fragment() {

    private var _binding: AcBindByMobileBinding? = null
    /**
     * Throws if used outside the onCreateView to onDestroyView window, since _binding is null
     * there.
     */
    private val binding get() = _binding!!
    internal val viewModel: BindViewModel by activityViewModels()
    internal val loginVM: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.ac_bind_by_mobile,
            container,
            false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so a fragment kept on the back stack without a view does not hold its
        // views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.titleText.setText(R.string.account_title_bind_account)
        binding.titleLayout.closeBtn.setImageResource(R.drawable.base_btn_close)
        binding.titleLayout.closeBtn.setOnClickListener {
            activity?.finish()
        }
        binding.viewModel = viewModel
        binding.bindThirdLayout.viewModel = viewModel
        // Both layouts need an owner for their LiveData expressions to update, and they stop
        // updating when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.bindThirdLayout.lifecycleOwner = viewLifecycleOwner
        viewModel.bindState.observe(viewLifecycleOwner) {
            when(it) {
                StateAction.MOBILE_CONFIRM -> {
                    findNavController().navigate(R.id.navigate_to_phone_confirm)
                }
                StateAction.SCAN_BIND -> {
                    findNavController().navigate(R.id.navigate_to_bind_scan)
                }
                StateAction.BIND_SUCCESS -> {
                    ToastUtils.show(getString(R.string.account_bind_success), requireContext())
                    // Tied to the view lifecycle, so leaving the screen within the 2000 ms delay
                    // cancels it and bindNextAccount is skipped. For a DouYin account, the login
                    // token load is started before the delay.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        if (viewModel.accountType.value == AccountType.DouYin) {
                            loginVM.loadDouYinLoginToken()
                        }
                        delay(2000)
                        viewModel.bindNextAccount()
                    }
                    // Runs right after the coroutine is launched, not after its delay.
                    GlobalData.notifyAccountEvent(AccountEvent.BIND)
                }
                StateAction.COMPLETE_EXIT -> activity?.finish()
                else -> {}
            }
        }
        // Each message opens a new dialog titled with its text and a single OK button.
        viewModel.message.observe(viewLifecycleOwner) {
            DefaultDialog(requireActivity()).apply {
                title = it.message
                leftTextRes = R.string.account_bind_ok
            }.show()
        }
        val userInfo =  AccountManager.instance().getUserInfo()
        if (userInfo != null) {
            // When no user info is available, the button keeps its layout text.
            binding.phoneNumBtn.text = userInfo.mobile
        }
        SpannableLinkText(
            requireContext(),
            binding.confirmNotice,
            7, 15,
            R.color.color_blue,
            UserPrivacyService.userAgreementUrl,
            getString(R.string.account_title_agreement)
        ).buildStyle()
    }
}

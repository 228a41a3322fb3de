/*
 * Lets the user request a download of their personal privacy data, and works with a view model
 * shared across the navigation_personal_flow graph. Tapping the download button opens a confirm
 * dialog that shows the typed email. Confirming calls checkApplyHistory, and the resulting
 * applyStatus decides what happens next: CAN_APPLY navigates to the SMS dialog, while
 * ALREADY_APPLY shows the existing request details. When smsStatusUnSticky later reports
 * SMS_SUCCESS, this screen pops itself off the back stack.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.ui.widget.dialog.DefaultDialog
import com.bytedance.auto.lite.base.util.setDebounceOnClickListener
import com.bytedance.auto.lite20.navigation.safeNavigate
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalPrivacyDownloadApplyFragmentBinding
import com.bytedance.auto.lite20.personal.vm.PersonalPrivacySettingsViewModel

class PersonalPrivacyDownloadApplyFragment : BaseFragment() {

    /**
     * Scoped to the navigation_personal_flow graph, so every destination in that graph gets this
     * same instance, and it outlives this fragment while the graph stays on the back stack.
     */
    private val viewModel by navGraphViewModels<PersonalPrivacySettingsViewModel>(R.id.navigation_personal_flow)

    /**
     * Resolved on first use, which here is always inside a click or observer callback after the
     * view exists.
     */
    private val navController: NavController by lazy {
        findNavController()
    }
    private var _binding: PersonalPrivacyDownloadApplyFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private fun initObserver() {
        // applyStatus answers the checkApplyHistory call made from the confirm dialog; statuses
        // other than the two below are ignored.
        viewModel.applyStatus.observeUnSticky(viewLifecycleOwner) {
            when(it) {
                PersonalPrivacySettingsViewModel.ApplyStatus.CAN_APPLY -> {// 未申请
                    navController.safeNavigate(
                        PersonalPrivacyDownloadApplyFragmentDirections.actionToPrivacySmsDialog()
                    )
                }
                PersonalPrivacySettingsViewModel.ApplyStatus.ALREADY_APPLY -> {// 已经申请
                    showWarningDialog()
                }
                else -> {}
            }
        }

        viewModel.smsStatusUnSticky.observeUnSticky(viewLifecycleOwner) {
            // Any SMS status other than SMS_SUCCESS leaves the user on this screen.
            if (it == PersonalPrivacySettingsViewModel.SmsStatus.SMS_SUCCESS) {
                navController.popBackStack()
            }
        }
    }

    private fun initView() {
        binding.includeTitle.run {
            tvTitle.setText(R.string.personal_privacy_settings_info_download)
            btnBack.setOnClickListener {
                // The view model outlives this fragment, so the entered email is cleared before
                // leaving; otherwise it would still be there on the next visit.
                viewModel.clearEmailAddress()
                navController.popBackStack()
            }
        }
        binding.btnInfoDownload.setDebounceOnClickListener {
            showConfirmDialog()
        }
    }

    private fun showConfirmDialog() {
        // The message embeds the email currently in etEmail. The left button confirms and starts
        // the history check, and the right button only cancels.
        DefaultDialog(requireActivity())
            .apply {
                title = (getString(R.string.personal_privacy_settings_account_download_dialog_title))
                message = (
                    getString(
                        R.string.personal_privacy_settings_account_download_dialog_content,
                        binding.etEmail.text
                    )
                )
                leftTextRes = (R.string.personal_privacy_settings_account_download_dialog_ok)
                rightTextRes = (R.string.personal_privacy_settings_account_download_dialog_cancel)
                enableRightBtn = (true)
                leftAction = {
                    viewModel.checkApplyHistory()
                }
            }.run {
                show()
            }
    }

    private fun showWarningDialog() {
        // Shows nothing if the view model holds no applyInfo. The message takes deliver time,
        // email and effective time in that order.
        val data = viewModel.applyInfo ?: return
        DefaultDialog(requireActivity())
            .apply {
                title = (getString(R.string.personal_privacy_settings_account_download_dialog_applied_title))
                message = (
                    getString(
                        R.string.personal_privacy_settings_account_download_dialog_applied_content,
                        data.applyDeliverTime,
                        data.receiveEmail,
                        data.applyEffectiveTime
                    )
                )
                leftTextRes = (R.string.personal_privacy_settings_account_download_dialog_applied_ok)
            }.run {
                show()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PersonalPrivacyDownloadApplyFragmentBinding.inflate(inflater, container, false)
        // Exposes the view model to layout expressions, and uses the view lifecycle so
        // LiveData-driven bindings stop when the view is destroyed.
        binding.vm = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }
}

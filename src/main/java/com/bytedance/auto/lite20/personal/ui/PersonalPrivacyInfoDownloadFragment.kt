/*
 * Shows the privacy info-download screen and drives the download request through a view model
 * shared across the navigation_personal_flow graph. Tapping the download button asks the view
 * model to check the apply history and disables the button. The resulting applyStatus decides what
 * happens next: navigate to the apply screen, show a dialog or toast for an earlier application,
 * or report the result. When smsStatus reports SMS_SUCCESS, this screen asks the view model to
 * submit the download request. initView runs before initObserver in onViewCreated, and the binding
 * is usable only between onCreateView and onDestroyView.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.ui.widget.dialog.DefaultDialog
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.base.util.setDebounceOnClickListener
import com.bytedance.auto.lite20.navigation.safeNavigate
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalPrivacyInfoDownloadFragmentBinding
import com.bytedance.auto.lite20.personal.vm.PersonalPrivacySettingsViewModel

class PersonalPrivacyInfoDownloadFragment : BaseFragment() {
    private var _binding: PersonalPrivacyInfoDownloadFragmentBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the navigation_personal_flow graph, so every fragment that asks for it with that
     * scope gets this same instance and its state.
     */
    private val viewModel: PersonalPrivacySettingsViewModel by navGraphViewModels(R.id.navigation_personal_flow)

    /**
     * Resolved on first use and then kept for the rest of the fragment's lifetime.
     */
    private val navController by lazy {
        findNavController()
    }

    private fun initObserver() {
        // Every branch except APPLY_SUCCESS makes the button clickable again, undoing the lock set
        // in the click handler.
        viewModel.applyStatus.observeUnSticky(viewLifecycleOwner) {
            when (it) {
                PersonalPrivacySettingsViewModel.ApplyStatus.CAN_APPLY -> {
                    binding.btnInfoDownload.isClickable = true
                    navController.safeNavigate(PersonalPrivacyInfoDownloadFragmentDirections.actionToPrivacyDownloadApplyFragment())
                }
                PersonalPrivacySettingsViewModel.ApplyStatus.ALREADY_APPLY -> {
                    binding.btnInfoDownload.isClickable = true
                    showWarningDialogOrToast()
                }
                PersonalPrivacySettingsViewModel.ApplyStatus.APPLY_FAILED -> {
                    binding.btnInfoDownload.isClickable = true
                    ToastUtils.show(getString(R.string.personal_privacy_settings_account_download_apply_failed), requireContext())
                }
                PersonalPrivacySettingsViewModel.ApplyStatus.APPLY_SUCCESS -> {
                    ToastUtils.show(getString(R.string.personal_privacy_settings_account_download_apply_success), requireContext())
                }
            }
        }

        // Uses plain observe, unlike applyStatus above. A successful SMS step leads straight to
        // the download request.
        viewModel.smsStatus.observe(viewLifecycleOwner) {
            if (it == PersonalPrivacySettingsViewModel.SmsStatus.SMS_SUCCESS) {
                viewModel.applyDownloadAccountInfo()
            }
        }
    }

    private fun initView() {
        binding.includeTitle.apply {
            tvTitle.setText(R.string.personal_privacy_settings_info_download)
            btnBack.setOnClickListener {
                navController.navigateUp()
            }
        }

        binding.tvDownloadExample.setDebounceOnClickListener {
            navController.safeNavigate(PersonalPrivacyInfoDownloadFragmentDirections.actionToPrivacyDownloadExampleFragment())
        }

        // Clickability stays off until applyStatus answers, so that repeated taps cannot start
        // more checks while one is pending.
        binding.btnInfoDownload.setDebounceOnClickListener {
            viewModel.checkApplyHistory()
            binding.btnInfoDownload.isClickable = false
        }
    }

    private fun showWarningDialogOrToast() {
        if (viewModel.applyInfo == null) {
            ToastUtils.show(getString(R.string.personal_privacy_settings_account_download_dialog_applied_title), requireContext())
        } else {
            // Read into a local so the value is non-null for the dialog. Returns without showing
            // anything if it became null after the check above.
            val applyInfo = viewModel.applyInfo ?: return
            DefaultDialog(requireActivity()).run {
                title = getString(R.string.personal_privacy_settings_account_download_dialog_applied_title)
                // The arguments fill the string's placeholders in this order: deliver time,
                // receive email, effective time.
                message = (
                    getString(R.string.personal_privacy_settings_account_download_dialog_applied_content,
                    applyInfo.applyDeliverTime,
                    applyInfo.receiveEmail,
                    applyInfo.applyEffectiveTime)
                )
                leftTextRes = R.string.personal_privacy_settings_account_download_dialog_applied_ok
                show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = PersonalPrivacyInfoDownloadFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }
}

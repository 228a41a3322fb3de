/*
 * Shows a dialog that cannot be cancelled, sends an SMS code to the signed-in user's mobile number
 * and then asks the shared view model to check it. Tapping send calls the account manager's
 * sendCode. Success starts a countdown on the button, and an error re-enables the button at once.
 * The view model's smsStatusUnSticky events either close the dialog or show a toast chosen by
 * smsErrorCode. The binding exists only between onCreateView and onDestroyView, so the async
 * callbacks check it before touching views.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.base.util.setDebounceOnClickListener
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalPrivacySmsDialogFragmentBinding
import com.bytedance.auto.lite20.personal.vm.PersonalPrivacySettingsViewModel
import com.bytedance.sdk.account.api.call.MobileApiResponse
import com.bytedance.sdk.account.mobile.query.SendCodeQueryObj
import com.bytedance.sdk.account.mobile.thread.call.SendCodeCallback
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PersonalPrivacySmsDialogFragment : DialogFragment() {
    companion object {
        const val TAG = "PersonalPrivacySmsDialogFragment"
    }

    /**
     * Throws if read outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!
    private var _binding: PersonalPrivacySmsDialogFragmentBinding? = null

    /**
     * Scoped to the navigation_personal_flow graph's back-stack entry, so the other destinations
     * in that graph share this instance.
     */
    private val viewModel: PersonalPrivacySettingsViewModel by navGraphViewModels(R.id.navigation_personal_flow)

    private val navController by lazy { findNavController() }

    private val accountManager by lazy { AccountManager.instance() }
    private val phoneNumber: String by lazy { accountManager.userInfo?.mobile.orEmpty() }

    /**
     * The onEach delay runs before each value reaches collect. So onSuccess's 60s shows for the
     * first second, then 59s and so on, and 0s arrives about 60 seconds in, where resetSendBtn
     * restores the button.
     */
    private fun countDownTimer() {
        binding.sendSmsBtn.isEnabled = false
        lifecycle.coroutineScope.launch {
            // counts down from 59 to 0, one step per second
            (0..59).reversed().asFlow()
                .onEach {
                    // The button stays disabled for the whole countdown, so finding it enabled
                    // means something else re-enabled it. The timer then resets the button and
                    // cancels the launched coroutine.
                    if (binding.sendSmsBtn.isEnabled) {
                        resetSendBtn()
                        this.cancel()
                    }
                    delay(1000)
                }
                .collect {
                    binding.sendSmsBtn.text = "${it}s"
                    if (it == 0) {
                        resetSendBtn()
                    }
                }
        }
    }

    private fun initObserver() {
        // Bound to viewLifecycleOwner, so observation ends with the view. Only the success and
        // failure statuses are handled.
        viewModel.smsStatusUnSticky.observeUnSticky(viewLifecycleOwner, {
            when (it) {
                PersonalPrivacySettingsViewModel.SmsStatus.SMS_SUCCESS -> {
                    navController.navigateUp()
                }
                PersonalPrivacySettingsViewModel.SmsStatus.SMS_FAILED -> {
                    ToastUtils.show(
                        when (viewModel.smsErrorCode) {
                            1202 -> R.string.personal_privacy_settings_account_download_sms_error
                            1203 -> R.string.personal_privacy_settings_account_download_sms_expired
                            else -> R.string.personal_privacy_settings_account_download_sms_exception
                        },
                        requireContext()
                    )
                }
                else -> {}
            }
        })
    }

    private fun initView() {
        with(binding) {
            message.text = phoneNumber
            sendSmsBtn.setDebounceOnClickListener {
                // Disabled before the request so repeated taps cannot send twice. onSuccess keeps
                // it disabled for the countdown, and onError re-enables it.
                sendSmsBtn.isEnabled = false
                sendSmsCode()
            }
            leftBtn.setDebounceOnClickListener {
                viewModel.validSmsCode()
            }
            rightBtn.setDebounceOnClickListener {
                viewModel.clearVerifyCode()
                navController.navigateUp()
            }
        }
    }

    /**
     * Restores the idle look: enabled, blue, with the send label in place of the seconds count.
     */
    private fun resetSendBtn() {
        binding.sendSmsBtn.run {
            isEnabled = true
            setTextColor(resources.getColor(R.color.color_blue, null))
            setText(R.string.button_send_sms)
        }
    }

    private fun sendSmsCode() {
        LogUtils.d(TAG, "sendSmsCode() to: $phoneNumber")
        accountManager.sendCode(phoneNumber, 22, object : SendCodeCallback() {
            override fun onSuccess(response: MobileApiResponse<SendCodeQueryObj>?) {
                // The callback can arrive after the view is destroyed, and returning early avoids
                // reading the null binding.
                if (_binding == null) return
                binding.sendSmsBtn.run {
                    text = "60s"
                    setTextColor(resources.getColor(R.color.text_color_level_1, null))
                }

                binding.message.text = getString(
                    R.string.personal_privacy_settings_account_download_sms_prefix,
                    phoneNumber
                )
                countDownTimer()
                ToastUtils.show(getString(R.string.send_sms_success), context)
            }

            override fun onError(response: MobileApiResponse<SendCodeQueryObj>?, errorCode: Int) {
                if (_binding == null) return
                binding.sendSmsBtn.isEnabled = true
                // A null response only re-enables the button, with no toast or log.
                response?.let {
                    ToastUtils.show(it.errorMsg, context)
                    LogUtils.d(
                        TAG,
                        "send sms error: ${it.errorMsg}(${errorCode})"
                    )
                }
            }
        })

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = PersonalPrivacySmsDialogFragmentBinding.inflate(inflater, container, false).apply {
        vm = viewModel
        lifecycleOwner = viewLifecycleOwner
        _binding = this
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the SMS callbacks' _binding checks see that the view is gone.
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // With both cancel paths off, the dialog closes only through navigateUp, after the close
        // button or a successful check.
        dialog?.apply {
            setCancelable(false) // 按返回键不让dialog消失
            setCanceledOnTouchOutside(false) // 点击空白不让dialog消失

            window?.apply {
                setBackgroundDrawableResource(R.color.transaction_color)
                setGravity(Gravity.CENTER)
                setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

}

/*
 * Drives a screen that either logs in or binds a phone number with an SMS code. The mode is fixed
 * in onViewCreated from the loginState of the activity-shared LoginViewModel. Button clicks check
 * the inputs and call the view model, and its LiveData results come back through observeData. That
 * method shows errors under the phone or code field, starts the resend countdown, and navigates
 * when loginState changes. BdTuringSDK is set up in onViewCreated and destroyed in onDestroyView,
 * and enter and stay-time events are reported only in mobile-login mode.
 */
package com.bytedance.auto.lite.account.ui

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.account.R
import com.bytedance.auto.lite.account.core.BdTuringSDK
import com.bytedance.auto.lite.account.data.StateAction
import com.bytedance.auto.lite.account.databinding.AcMobileInputBinding
import com.bytedance.auto.lite.account.ui.vm.LoginViewModel
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.base.util.setDebounceOnClickListener
import com.bytedance.auto.lite20.uishell.util.hideSoftInputWindowOnClickOutside
import com.bytedance.cube.launch.applog.EventReporter
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MobileFragment : Fragment() {

    companion object {
        private const val TAG: String = "MobileFragment"
        private const val SMS_TYPE_LOGIN = 24
    }

    /**
     * Set in onCreateView and never cleared here; it is read through binding, which throws while
     * it is still null.
     */
    private var _binding: AcMobileInputBinding? = null
    /**
     * Scoped to the activity, so loginState, phoneNumber and verifyCode are the same objects that
     * other fragments of that activity see.
     */
    private val viewModel by activityViewModels<LoginViewModel>()

    /**
     * Zero means no visit is being timed; it is set only in mobile-login mode, so onStop reports
     * stay time only for that mode.
     */
    private var pageEnterTime: Long = 0L


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.ac_mobile_input, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d(TAG, "onDestroyView()")
        BdTuringSDK.destroy()
    }

    override fun onStart() {
        super.onStart()
        // isMobileLogin is already set here because onViewCreated runs before onStart.
        if (binding.isMobileLogin) {
            pageEnterTime = SystemClock.elapsedRealtime()
        }
    }

    override fun onStop() {
        super.onStop()
        // Resetting to zero after the report makes each start/stop pair report once; for example,
        // a start at 5000 ms and a stop at 12000 ms reports 7000.
        if (pageEnterTime > 0L) {
            EventReporter.report("stay_page") {
                it.put("page_name", "AccountMobileLogin")
                it.put("duration", SystemClock.elapsedRealtime() - pageEnterTime)
            }
            pageEnterTime = 0L
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG, "onViewCreated()")
        // The SDK is set up on every view creation and destroyed in onDestroyView, so the two
        // calls stay paired with the view's life.
        BdTuringSDK.init(activity)
        BdTuringSDK.setActivity(activity)
        // The mode is read once per view; a later change of loginState does not flip it and only
        // drives navigation in the observer.
        binding.isMobileLogin =
            viewModel.loginState.value == StateAction.MOBILE_LOGIN
        binding.titleLayout.titleText.text =
            if (binding.isMobileLogin) {
                getString(R.string.account_title_mobile_login)
            } else {
                getString(R.string.account_title_bind_mobile)
            }
        // Close does not navigate directly: it updates loginState, and the loginState observer in
        // observeData does the navigation.
        binding.titleLayout.closeBtn.setOnClickListener {
            viewModel.setLoginState(
                if (binding.isMobileLogin) StateAction.LOGIN_SELECT else StateAction.SCAN_LOGIN
            )
        }
        binding.viewModel = viewModel
        // Needed so the layout's data-bound expressions follow the view model's LiveData with the
        // view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        setListener()
        observeData()
        hideSoftInputWindowOnClickOutside(binding.root, requireActivity())
        if (binding.isMobileLogin) {
            EventReporter.report("enter_page") {
                it.put("page_name", "AccountMobileLogin")
                it.put("enter_from_page", "AccountHome")
            }
        }
    }

    private fun observeData() {
        // Code "0" starts the countdown and shows "60s" at once. Code "-1000" only restores the
        // send button. Any other code shows the response message under the phone field.
        viewModel.smsEvent.observe(viewLifecycleOwner) { resp ->
            if (resp.code == "0") {
                // 发送短信验证码成功
                countDownTimer()
                binding.errorMobileText.visibility = View.GONE
                binding.sendSmsBtn.text = "60s"
                binding.sendSmsBtn.setTextColor(resources.getColor(R.color.text_color_level_1))
                ToastUtils.show(getString(R.string.send_sms_success), context)
            } else if (resp.code == "-1000") {
                binding.errorMobileText.visibility = View.GONE
                resetSendBtn()
            } else {
                val fullMessage = resp.message
                showMobileError(fullMessage)
            }
        }
        viewModel.message.observe(viewLifecycleOwner) {
            LogUtils.d(TAG, "message.observe(), $it")
            // Codes are matched in order: "0" clears both error states, and any code starting with
            // "120" goes to the code field. "1041" re-enables the send button, which also stops a
            // running countdown at its next tick. "-1005" shows the offline text, and anything
            // else shows the server message under the phone field.
            if ("0".equals(it.code, ignoreCase = true)) {
                binding.errorMobileText.visibility = View.GONE
                binding.errorCodeText.visibility = View.GONE
                binding.mobileEditText.setBackgroundResource(R.drawable.ac_edit_border_normal)
                binding.editSecondBg.setBackgroundResource(R.drawable.ac_edit_border_normal)
            } else if (!TextUtils.isEmpty(it.code) && it.code.startsWith("120")) {
                showVerifyCodeError(it.message)
                binding.errorMobileText.visibility = View.GONE
            } else if ("1041" == it.code) {
                // 手机号已注册
                binding.sendSmsBtn.isEnabled = true
                val fullMessage = getString(R.string.error_mobile_used)
                showMobileError(fullMessage)
            } else if ("-1005" == it.code) {
                // 没网络
                val fullMessage = getString(R.string.network_offline)
                showMobileError(fullMessage)
            } else {
                showMobileError(it.message)
            }
        }
        viewModel.loginState.observe(viewLifecycleOwner) {
            // LOGIN_SELECT pops back in mobile-login mode and navigates to the selection
            // destination otherwise; SCAN_LOGIN and LOANING always navigate forward.
            when (it) {
                StateAction.LOGIN_SELECT -> {
                    if (binding.isMobileLogin) {
                        findNavController().popBackStack()
                    } else {
                        findNavController().navigate(R.id.navigate_to_select_login)
                    }
                }
                StateAction.SCAN_LOGIN -> {
                    findNavController().navigate(R.id.action_to_login)
                }
                StateAction.LOANING -> {
                    findNavController().navigate(R.id.login_result)
                }
                else -> {
                    // 其他事件不处理
                }
            }
        }
        viewModel.loginBlock.observe(viewLifecycleOwner) {
            viewModel.showBlockLoginDialog(requireActivity(), StateAction.MOBILE_LOGIN)
        }
        // Editing either input hides that field's error and restores its normal border, but only
        // while the error is visible.
        viewModel.phoneNumber.observe(viewLifecycleOwner) {
            if (binding.errorMobileText.visibility == View.VISIBLE) {
                binding.errorMobileText.visibility = View.GONE
                binding.mobileEditText.setBackgroundResource(R.drawable.ac_edit_border_normal)
            }
        }
        viewModel.verifyCode.observe(viewLifecycleOwner) {
            if (binding.errorCodeText.visibility == View.VISIBLE) {
                binding.errorCodeText.visibility = View.GONE
                binding.editSecondBg.setBackgroundResource(R.drawable.ac_edit_border_normal)
            }
        }
    }

    /**
     * Also acts as the signal the countdown watches: once the button is enabled, the countdown
     * ends.
     */
    private fun resetSendBtn() {
        binding.sendSmsBtn.isEnabled = true
        binding.sendSmsBtn.setTextColor(resources.getColor(R.color.color_blue))
        binding.sendSmsBtn.setText(R.string.button_send_sms)
    }

    /**
     * Emits 59 down to 0, each after a one-second delay, so the label reads "59s" one second after
     * the "60s" set by the smsEvent observer. The button resets when 0 is written. If anything
     * re-enables the button in between, the next tick resets it and cancels the coroutine launched
     * on the fragment lifecycle.
     */
    private fun countDownTimer() {
        binding.sendSmsBtn.isEnabled = false

        lifecycle.coroutineScope.launch {
            (0..59).reversed().asFlow().onEach {
                if (binding.sendSmsBtn.isEnabled) {
                    resetSendBtn()
                    cancel()
                }
                delay(1000L)
            }.collect {
                binding.sendSmsBtn.text = "${it}s"
                if (it == 0) {
                    resetSendBtn()
                }
            }
        }
    }


    private fun setListener() {
        // Sends the trimmed number only after checkMobileFormat passes; the countdown starts
        // later, from the smsEvent result, not here.
        binding.sendSmsBtn.setDebounceOnClickListener(1000) {
            if (checkMobileFormat()) {
                viewModel.sendSmsCode(viewModel.phoneNumber.value.toString().trim())
            }
        }

        binding.bindLoginBtn.setOnClickListener {
            // The checks run left to right, and a bad number short-circuits, so only the phone
            // error shows. The mode then picks login or binding with the same trimmed inputs.
            if (checkMobileFormat() && checkSmsFormat()) {
                if (binding.isMobileLogin) {
                    viewModel.loginByMobile(
                        viewModel.phoneNumber.value.toString().trim(),
                        viewModel.verifyCode.value.toString().trim()
                    )
                } else {
                    viewModel.bindMobile(
                        viewModel.phoneNumber.value.toString().trim(),
                        viewModel.verifyCode.value.toString().trim()
                    )
                }
            }
        }
    }

    private fun checkMobileFormat(): Boolean {
        // Only the trimmed length is checked and it must be exactly 11; for example, 10 characters
        // fail, and the characters themselves are not checked.
        if (viewModel.phoneNumber.value.toString().trim().length != 11) {
            showMobileError(getString(R.string.account_mobile_format_error))
            return false
        }
        return true
    }

    private fun checkSmsFormat(): Boolean {
        // Accepts any trimmed code of four or more characters.
        if (viewModel.verifyCode.value.toString().trim().length < 4) {
            showVerifyCodeError(getString(R.string.account_verify_code_error))
            return false
        }
        return true
    }

    /**
     * An error is shown through visibility, text and the selected border; the observers above undo
     * the visibility and the border.
     */
    private fun showMobileError(message: String) {
        binding.errorMobileText.visibility = View.VISIBLE
        binding.errorMobileText.text = message
        binding.mobileEditText.setBackgroundResource(R.drawable.ac_edit_border_selected)
    }

    private fun showVerifyCodeError(message: String) {
        binding.errorCodeText.visibility = View.VISIBLE
        binding.errorCodeText.text = message
        binding.editSecondBg.setBackgroundResource(R.drawable.ac_edit_border_selected)
    }

    /**
     * Non-null view of _binding; reading it before onCreateView has run throws a
     * NullPointerException.
     */
    private val binding: AcMobileInputBinding
        get() = _binding!!
}

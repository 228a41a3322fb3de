/*
 * Runs the QR-code screen for binding a third-party account. It reads the "platform" argument to
 * pick an account type on the activity-shared BindViewModel and inflates a data-bound layout. It
 * then refreshes the QR code and starts a repeating refresh whose Disposable lives until
 * onDestroyView. It reacts to bind states by navigating to phone confirmation, finishing the
 * activity, or, on success, showing a toast and moving on to the next account after two seconds.
 * The binding is valid only between onCreateView and onDestroyView, and pageEnterTime is set in
 * onStart and read in onStop to report how long the page stayed visible.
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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.bytedance.auto.lite.account.R
import com.bytedance.auto.lite.account.data.AccountType
import com.bytedance.auto.lite.account.data.Message
import com.bytedance.auto.lite.account.data.StateAction
import com.bytedance.auto.lite.account.databinding.AcBindScanBinding
import com.bytedance.auto.lite.account.ui.vm.BindViewModel
import com.bytedance.auto.lite.account.ui.vm.LoginViewModel
import com.bytedance.auto.lite.account.utils.SpannableLinkText
import com.bytedance.auto.lite.base.event.AccountEvent
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.auto.lite.base.ui.widget.dialog.DefaultDialog
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.cube.launch.app.UserPrivacyService
import com.bytedance.cube.launch.applog.EventReporter

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BindScanFragment : Fragment() {
    /**
     * Both view models are scoped to the hosting activity, so the account type set here and the
     * bind state are shared with the other fragments of that activity.
     */
    private val viewModel: BindViewModel by activityViewModels()
    private val loginVM: LoginViewModel by activityViewModels()

    private var _binding: AcBindScanBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    /**
     * Milliseconds from elapsedRealtime; for example, onStart at 10000 and onStop at 25000 reports
     * a duration of 15000.
     */
    private var pageEnterTime = 0L
    /**
     * Holds the handle returned by startQrCodeRepeat so the repeat can be stopped when the view
     * goes away.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without arguments or a "platform" key, setAccountType is not called and the view model
        // keeps whatever type it already had; any unmatched string falls through to DouYin.
        arguments?.getString("platform")?.let {
            viewModel.setAccountType(
                when (it) {
                    AccountType.TouTiao.platform -> AccountType.TouTiao
                    AccountType.XiMaLaYa.platform -> AccountType.XiMaLaYa
                    AccountType.YunTing.platform -> AccountType.YunTing
                    else -> AccountType.DouYin
                }
            )
        }

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.ac_bind_scan, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the QR repeat together with the view; a new view starts a fresh one in
        // onViewCreated.
        disposable?.dispose()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, so each reported duration covers only the latest visible stretch.
        pageEnterTime = SystemClock.elapsedRealtime()
    }

    override fun onStop() {
        super.onStop()
        EventReporter.report("stay_page") {
            put("page_name", "AccountScanBind")
            put("duration", SystemClock.elapsedRealtime() - pageEnterTime)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.titleLayout) {
            titleText.setText(R.string.account_title_bind_account)
            closeBtn.setImageResource(R.drawable.base_btn_close)
            closeBtn.setOnClickListener {
                // Closing ends the whole activity rather than popping back to a previous screen.
                activity?.finish()
            }
        }

        binding.viewModel = viewModel
        // Needed so LiveData bound in the layout updates with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.refreshBindQrCode()
        // Runs after the initial refresh; the returned Disposable is kept for onDestroyView.
        disposable = viewModel.startQrCodeRepeat(2)
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // re-added when a new view is created.
        viewModel.bindState.observe(viewLifecycleOwner) {
            when (it) {
                StateAction.MOBILE_CONFIRM -> {
                    findNavController().navigate(R.id.navigate_to_phone_confirm)
                }
                StateAction.COMPLETE_EXIT -> {
                    activity?.finish()
                }
                StateAction.BIND_SUCCESS -> {
                    ToastUtils.show(getString(R.string.account_bind_success), requireContext())
                    // Scoped to the view lifecycle: if the view is destroyed during the 2000 ms
                    // delay, the coroutine is cancelled and bindNextAccount never runs.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        if (viewModel.accountType.value == AccountType.DouYin) {
                            // 绑定抖音成功，重新请求抖音的token
                            loginVM.loadDouYinLoginToken()
                        }
                        delay(2000)
                        viewModel.bindNextAccount()
                    }
                    // Sent right away, before the coroutine's delay finishes.
                    GlobalData.notifyAccountEvent(AccountEvent.BIND)
                }
                else -> {}
            }
        }
        // Each emitted Message opens a new dialog with a single button.
        viewModel.message.observe(viewLifecycleOwner) { accountInfo: Message ->
            val dialog = DefaultDialog(requireActivity())
            dialog.title = accountInfo.message
            dialog.leftTextRes = R.string.account_bind_ok
            dialog.show()
        }

        SpannableLinkText(
            requireContext(), binding.scanDescription, 10, 18, R.color.color_blue, UserPrivacyService.userAgreementUrl, getString(
                R.string.account_title_agreement)).buildStyle()

        val from = arguments?.getString("from")

        EventReporter.report("enter_page") {
            put("page_name", "AccountScanBind")
            // A null or empty "from" argument is reported as "AccountBind".
            put("enter_from_page", if (TextUtils.isEmpty(from)) "AccountBind" else from)
        }

        EventReporter.report("account_qrcode_show") {
            // Null if no account type has been set on the view model yet.
            put("app_name", viewModel.accountType.value?.name)
        }
    }
}

/*
 * Shows the QR-code scan login screen, driven by a LoginViewModel it shares with the host
 * activity. A query parameter "action" on the launching intent's data URI can skip the screen
 * entirely or switch the login account. Otherwise the fragment refreshes the QR code, starts a
 * repeating refresh whose Disposable is held until onDestroyView, and observes loginState to pop
 * back or move to the scanned screen. It also adds links to the agreement text and reports
 * page-enter and stay events.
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
import androidx.navigation.fragment.findNavController

import com.bytedance.auto.lite.account.R
import com.bytedance.auto.lite.account.data.LoginAccount
import com.bytedance.auto.lite.account.data.StateAction
import com.bytedance.auto.lite.account.databinding.AcLoginBinding
import com.bytedance.auto.lite.account.ui.vm.LoginViewModel
import com.bytedance.auto.lite.account.utils.SpannableLinkText
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.cube.launch.app.UserPrivacyService
import com.bytedance.cube.launch.applog.EventReporter

import io.reactivex.disposables.Disposable

class LoginFragment : Fragment() {
    /**
     * Scoped to the activity, so every fragment in it sees the same login state and agreement flag
     * across navigation.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    private var _binding: AcLoginBinding? = null
    /**
     * Stays null when onViewCreated returns early; otherwise it is disposed in onDestroyView.
     */
    private var disposable: Disposable? = null

    private var pageEnterTime : Long = 0

    private val binding: AcLoginBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtils.d(TAG, "onCreateView()")
        _binding = DataBindingUtil.inflate(inflater, R.layout.ac_login, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG, "onViewCreated()")

        // If the intent has no data URI, action is null, neither branch below matches, and the
        // normal QR login runs.
        val data = requireActivity().intent.data
        val action = data?.getQueryParameter("action")
        // Returning here skips all view setup, QR polling and event reporting for this view.
        if ("logoff" == action) {
            LogUtils.d(TAG, "skip login page.")
            return
        }

        // Sets the account type before refreshLoginQrCode runs below.
        if ("login_live" == action) {
            LogUtils.d(TAG, "Live login.")
            viewModel.loginAccount = LoginAccount.LIVE
        }

        binding.titleLayout.titleText.setText(R.string.account_title_scan_login)
        // If the agreement is checked, setting LOGIN_SELECT makes the observer pop the back stack;
        // otherwise the activity closes.
        binding.titleLayout.closeBtn.setOnClickListener {
            if (viewModel.userAgreeChecked.value!!) {
                viewModel.setLoginState(StateAction.LOGIN_SELECT)
            } else {
                activity?.finish()
            }
        }
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.refreshLoginQrCode()
        disposable = viewModel.startQrCodeRepeat(2)
        // LiveData delivers its current value as soon as observation starts, so a state that is
        // already LOGIN_SELECT or SCANNED acts at once; the observer stops with the view.
        viewModel.loginState.observe(viewLifecycleOwner, { action ->
            when (action) {
                StateAction.LOGIN_SELECT -> {
                    findNavController().popBackStack()
                }
                StateAction.SCANNED -> {
                    findNavController().navigate(R.id.navigate_to_scanned)
                }
                else -> {}
            }
        })
        // Two spans go on the same text view, each with its own numeric bounds, color, URL and
        // title.
        SpannableLinkText(
            requireContext(), binding.userAgreementText, 8, 12, R.color.color_blue,
            UserPrivacyService.userAgreementUrl, getString(R.string.account_title_agreement)
        ).buildStyle()
        SpannableLinkText(
            requireContext(), binding.userAgreementText, 15, 19, R.color.color_blue,
            UserPrivacyService.userPrivacyUrl, getString(R.string.account_title_policy)
        ).buildStyle()

        //埋点
        val from = arguments?.getString("from")
        EventReporter.report("enter_page") {
            put("page_name","AccountScanLogin")
            put("enter_from_page",if (TextUtils.isEmpty(from)) "AccountHome" else from)
        }
    }

    override fun onStart() {
        super.onStart()
        pageEnterTime = SystemClock.elapsedRealtime()
    }

    /**
     * Duration is measured from the latest onStart, so each visible span is reported separately.
     */
    override fun onStop() {
        super.onStop()
        EventReporter.report("stay_page") {
            put("page_name","AccountScanLogin")
            put("duration",SystemClock.elapsedRealtime() - pageEnterTime)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d(TAG, "onDestroyView()")
        // Stops the repeating QR refresh along with the view; after an early return, the ?. call
        // does nothing.
        disposable?.dispose()
        _binding = null
    }

    companion object {
        private const val TAG = "LoginFragment"
    }
}

/*
 * Entry screen of the login flow. It reports page entry and time spent on the page, and forwards
 * to mobile or scan login when the shared LoginViewModel's loginState asks for it. An optional
 * "action" argument can queue binding a car account as the step after login. The agreement text
 * gets two links built from UserPrivacyService URLs.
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
import com.bytedance.auto.lite.account.data.StateAction
import com.bytedance.auto.lite.account.databinding.AcLoginSelectBinding
import com.bytedance.auto.lite.account.ui.vm.LoginViewModel
import com.bytedance.auto.lite.account.utils.SpannableLinkText
import com.bytedance.cube.launch.app.UserPrivacyService
import com.bytedance.cube.launch.applog.EventReporter

class LoginSelectFragment : Fragment() {

    private val viewModel: LoginViewModel by activityViewModels()

    private var _binding: AcLoginSelectBinding? = null
    private val binding get() = _binding!!

    /**
     * Set in onStart and read in onStop, so each reported duration covers one visible period of
     * the page, in milliseconds.
     */
    private var pageEnterTime: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = requireActivity().intent.data
        val from = uri?.getQueryParameter("from")
        EventReporter.report("enter_page") {
            put("page_name", "AccountHome")
            // TextUtils.isEmpty is true for both null and "", so a missing URI, a missing
            // parameter or an empty value all report "Unknown".
            put("enter_from_page", if (TextUtils.isEmpty(from)) "Unknown" else from)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.ac_login_select, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        pageEnterTime = SystemClock.elapsedRealtime()
    }

    override fun onStop() {
        super.onStop()
        EventReporter.report("stay_page") {
            put("page_name", "AccountHome")
            // elapsedRealtime is monotonic and includes device sleep, so wall-clock changes don't
            // skew it; starting at 5000 ms and stopping at 12000 ms reports 7000.
            put("duration", SystemClock.elapsedRealtime() - pageEnterTime)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.titleText.setText(R.string.account_title_login)
        binding.titleLayout.closeBtn.setOnClickListener { activity?.finish() }

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Navigation: Start to BindAccount
        arguments?.getString("action")?.let {
            // Only the exact enum name matches; any other value or a missing argument leaves the
            // view model's next action as it was.
            if (StateAction.BIND_CAR_ACCOUNT.name == it) {
                viewModel.setNextActionAfterLogin(StateAction.BIND_CAR_ACCOUNT)
            }
        }

        // Navigation: Source Point
        viewModel.loginState.observe(viewLifecycleOwner) {
            // LiveData delivers its latest value to a new observer, so a state still set when this
            // view is recreated can trigger navigation again at once.
            when(it) {
                StateAction.MOBILE_LOGIN -> {
                    findNavController().navigate(R.id.navigate_to_mobile_login)
                }
                StateAction.SCAN_LOGIN -> {
                    findNavController().navigate(R.id.navigate_to_scan_login)
                }
                else -> {}
            }
        }

        // 用户协议、隐私政策
        SpannableLinkText(requireContext(), binding.userAgreementText, 7, 15,
            R.color.color_blue, UserPrivacyService.userAgreementUrl,
            getString(R.string.account_title_agreement)
        ).buildStyle()
        // Both builders work on the same userAgreementText view: the first with the agreement URL
        // and title, this one with the privacy URL and title, each with its own number pair.
        SpannableLinkText(requireContext(), binding.userAgreementText, 17, 24,
            R.color.color_blue, UserPrivacyService.userPrivacyUrl,
            getString(R.string.account_title_policy)
        ).buildStyle()
    }
}

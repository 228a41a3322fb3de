/*
 * Binds the car system account to the signed-in user. On view creation it sets the shared
 * BindViewModel to the System account type and the BIND_CAR_ACCOUNT state, and styles the
 * agreement link. It waits for account initialization, then sends a user who is not logged in to
 * login selection. Bind results reach the UI through the bindState and message observers: a toast
 * and finish on success, navigation on a login request, and a dialog for messages. Page enter and
 * stay events are reported around the visible lifetime.
 */
package com.bytedance.auto.lite.account.ui

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.CarAccountManager
import com.bytedance.auto.lite.account.R
import com.bytedance.auto.lite.account.data.AccountType
import com.bytedance.auto.lite.account.data.StateAction
import com.bytedance.auto.lite.account.databinding.AcBindSystemBinding
import com.bytedance.auto.lite.account.ui.vm.BindViewModel
import com.bytedance.auto.lite.account.utils.SpannableLinkText
import com.bytedance.auto.lite.base.ui.widget.dialog.DefaultDialog
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.cube.launch.app.UserPrivacyService
import com.bytedance.cube.launch.applog.EventReporter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BindSystemAccountFragment : Fragment() {
    private var _binding: AcBindSystemBinding? = null
    /**
     * Elapsed-realtime timestamp from the last onStart, used to measure how long the page stays in
     * the foreground.
     */
    private var pageEnterTime: Long = 0
    private val binding: AcBindSystemBinding
        get() = _binding!!

    private val viewModel: BindViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.ac_bind_system, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null

    }

    override fun onStart() {
        super.onStart()
        // Elapsed realtime is used because wall-clock changes cannot distort the measured
        // duration.
        pageEnterTime = SystemClock.elapsedRealtime()
    }

    override fun onStop() {
        super.onStop()
        // Duration is the time between start and stop, for example started at 10,000 ms and
        // stopped at 25,000 ms reports 15,000; each start/stop pair gives its own event.
        EventReporter.report("stay_page") {
            it.put("page_name", "AccountSystemBind")
            it.put("duration", SystemClock.elapsedRealtime() - pageEnterTime)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleLayout.run {
            titleText.setText(R.string.account_title_bind_account)
            closeBtn.setImageResource(R.drawable.base_btn_close)
            closeBtn.setOnClickListener {
                activity?.finish()
            }
        }
        binding.viewModel = viewModel
        binding.bindThirdLayout.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.bindThirdLayout.lifecycleOwner = viewLifecycleOwner
        // Both values are set before the observers are attached, so the BIND_CAR_ACCOUNT state
        // falls into the empty else branch.
        viewModel.setAccountType(AccountType.System)
        viewModel.setBindState(StateAction.BIND_CAR_ACCOUNT)
        // Turns part of the confirmation notice into a blue link that opens the car account
        // agreement URL under the agreement title.
        SpannableLinkText(
            requireContext(),
            binding.confirmNotice,
            7,
            15,
            R.color.color_blue,
            UserPrivacyService.carAccountBindUrl,
            getString(R.string.account_title_car_agreement)
        ).buildStyle()

        viewModel.bindState.observe(viewLifecycleOwner) {
            when (it) {
                StateAction.BIND_SUCCESS -> {
                    ToastUtils.show(getString(R.string.account_bind_success), requireContext())
                    CarAccountManager.notifyBindStatusChange(true)
                    activity?.finish()
                }
                // Both login-related states go to login selection and pass the BIND_CAR_ACCOUNT
                // name under the "action" key.
                StateAction.SCAN_LOGIN, StateAction.LOGIN_SELECT -> {
                    ToastUtils.show(R.string.account_bind_login_toast, requireContext())
                    findNavController().navigate(
                        R.id.navigate_to_select_login,
                        bundleOf("action" to StateAction.BIND_CAR_ACCOUNT.name)
                    )
                }
                else -> {}
            }
        }

        // Every emitted message opens a new dialog titled with its text and a single acknowledge
        // button.
        viewModel.message.observe(viewLifecycleOwner) {
            val dialog = DefaultDialog(requireActivity())
            dialog.title = it.message
            dialog.leftTextRes = R.string.account_bind_ok
            dialog.show()
        }

        // Runs after the observers are registered, so the LOGIN_SELECT state it may set is handled
        // by the bindState observer.
        checkIfLogin()

        EventReporter.report("enter_page") {
            it.put("page_name", "AccountSystemBind")
            it.put("enter_from_page", "SystemUserCenter")
        }
    }

    /**
     * Runs in the view lifecycle scope, so it is cancelled when the view is destroyed and never
     * touches a released binding.
     */
    private fun checkIfLogin(){
        viewLifecycleOwner.lifecycleScope.launch {
            // Keep the page hidden while waiting for account initialization
            for (i in 0..5){
                // The loop checks at most six times; once init is done the remaining passes just
                // continue without waiting.
                if(AccountManager.instance().initDone()){
                    continue
                }
                // If init is still pending, each pass waits 500 ms, which caps the wait at about 3
                // seconds; e.g. init finishing after two checks costs about 1 second.
                binding.root.visibility = View.INVISIBLE
                delay(500)
            }
            // Shown whether or not initialization finished within the wait.
            binding.root.visibility = View.VISIBLE
            if(!AccountManager.instance().isLogin()){
                viewModel.setBindState(StateAction.LOGIN_SELECT)
            }
        }
    }
}

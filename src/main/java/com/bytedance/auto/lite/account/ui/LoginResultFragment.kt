/*
 * Shows the result of a login flow driven by a LoginViewModel scoped to the activity and shared
 * with the other login fragments. After inflation, onViewCreated sets up the title bar and binds
 * the view model. It then observes loginState and message on the view lifecycle, so both observers
 * stop when the view is destroyed. Each state either spins the status icon, shows success,
 * navigates to another destination or finishes the activity. Non-blank messages replace the status
 * text.
 */
package com.bytedance.auto.lite.account.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.R
import com.bytedance.auto.lite.account.data.LoginAccount
import com.bytedance.auto.lite.account.data.StateAction
import com.bytedance.auto.lite.account.databinding.AcLoginResultBinding
import com.bytedance.auto.lite.account.ui.vm.LoginViewModel
import com.bytedance.auto.lite.base.util.LogUtils
import io.reactivex.disposables.Disposable

class LoginResultFragment : Fragment() {

    companion object {

        private const val TAG = "LoginFragment"
    }

    private val viewModel: LoginViewModel by activityViewModels()
    private var disposable: Disposable? = null

    private var _binding: AcLoginResultBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        LogUtils.d(TAG, "onCreateView()")
        _binding = DataBindingUtil.inflate(inflater, R.layout.ac_login_result, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d(TAG, "onDestroyView()")
        disposable?.dispose()
        // Cleared here so the fragment keeps no view references after its view is gone, since the
        // fragment itself can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG, "onViewCreated()")
        binding.titleLayout.titleText.setText(R.string.account_title_logining)
        binding.titleLayout.closeBtn.setImageResource(R.drawable.base_btn_close)
        binding.titleLayout.closeBtn.setOnClickListener { activity?.finish() }

        binding.viewModel = viewModel
        // Layout expressions bound to LiveData only update with a lifecycle owner; the view
        // lifecycle keeps updates from reaching a destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.loginState.observe(viewLifecycleOwner) {
            when (it) {
                StateAction.LOANING -> {
                    // Spins the status icon from -360 to 0 degrees once per second; repeatCount 15
                    // means 16 runs in total, so it stops by itself after about 16 seconds.
                    ObjectAnimator.ofFloat(binding.imgLoginStatus,
                        View.ROTATION, -360f, 0f).run {
                            duration = 1000
                            interpolator = LinearInterpolator()
                            repeatMode = ObjectAnimator.RESTART
                            repeatCount = 15
                            start()
                    }
                }
                StateAction.LOGIN_SUCCESS -> {
                    // Success is recorded in AccountManager for every account type except LIVE,
                    // while the UI below updates either way.
                    if (viewModel.loginAccount != LoginAccount.LIVE) {
                        AccountManager.instance().setLoginSuccess()
                    }
                    with (binding) {
                        imgLoginStatus.clearAnimation()
                        imgLoginStatus.visibility = View.INVISIBLE
                        imgLoginSuccess.visibility = View.VISIBLE
                        loginStatus.setText(R.string.account_login_success)
                    }
                }
                StateAction.SELECT_ACCOUNT -> {
                    findNavController().navigate(R.id.bind_select)
                }
                StateAction.BIND_CAR_ACCOUNT -> {
                    findNavController().navigate(R.id.navigate_to_bind_system)
                }
                StateAction.COMPLETE_EXIT -> {
                    activity?.finish()
                }
                else -> { /* Do nothing */ }
            }
        }

        viewModel.message.observe(viewLifecycleOwner) {
            // Null or blank messages are ignored, so the status text keeps whatever was set last,
            // such as the success string.
            if (!it.message.isNullOrBlank()) {
                binding.loginStatus.text = it.message
            }
        }
    }
}

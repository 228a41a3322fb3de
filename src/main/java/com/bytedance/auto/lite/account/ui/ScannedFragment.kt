/*
 * Drives the page shown after a login QR code has been scanned, binding the layout to the
 * activity-shared LoginViewModel. onCreateView inflates the binding, onViewCreated wires it and
 * calls observeData, and onDestroyView disposes polling and clears the binding. observeData turns
 * loginState changes into navigation, starts polling through startQrCodeRepeat(1), and stops that
 * polling when loginBlock emits.
 */
package com.bytedance.auto.lite.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bytedance.auto.lite.account.R
import com.bytedance.auto.lite.account.data.StateAction
import com.bytedance.auto.lite.account.databinding.AcScannedBinding
import com.bytedance.auto.lite.account.ui.vm.LoginViewModel
import com.bytedance.auto.lite.base.util.LogUtils
import io.reactivex.disposables.Disposable

class ScannedFragment : Fragment() {

    /**
     * This property is only valid between onCreateView and
     * onDestroyView.
     */
    private var _binding: AcScannedBinding? = null
    /**
     * Non-null accessor that throws if read outside the onCreateView to onDestroyView window, when
     * _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the hosting activity, so other fragments of that activity read and write the same
     * login state.
     */
    private val viewModel: LoginViewModel by activityViewModels()
    /**
     * Holds the polling subscription so it can be cancelled from the loginBlock observer or from
     * onDestroyView.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(inflater, R.layout.ac_scanned, container, false)
        return binding.root
    }

    private fun observeData() {
        // Observers use viewLifecycleOwner, so they stop with the view; states other than the
        // three listed are ignored.
        viewModel.loginState.observe(viewLifecycleOwner) {
            when (it) {
                StateAction.SCAN_LOGIN -> findNavController().navigate(R.id.action_to_login)
                StateAction.LOANING -> findNavController().navigate(R.id.login_result)
                StateAction.BIND_MOBILE -> findNavController().navigate(R.id.navigate_to_bind_mobile)
                else -> {}
            }
        }
        //开始轮询
        disposable = viewModel.startQrCodeRepeat(1)
        // Disposes polling before showing the block dialog; onDestroyView may dispose the same
        // subscription again, which RxJava treats as a no-op.
        viewModel.loginBlock.observe(viewLifecycleOwner) {
            disposable?.dispose()
            viewModel.showBlockLoginDialog(requireActivity(), StateAction.SCAN_LOGIN)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d(TAG, "onDestroyView()")
        // Stops polling whenever the view goes away, even if loginBlock never fired.
        disposable?.dispose()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG, "onViewCreated()")
        // Lets data-binding expressions in the layout observe LiveData from the view model.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.titleLayout.titleText.setText(R.string.account_title_scanned)
        // Setting SCAN_LOGIN makes the loginState observer navigate along action_to_login.
        binding.titleLayout.closeBtn.setOnClickListener {
            //页面重置
            viewModel.setLoginState(StateAction.SCAN_LOGIN)
        }
        // Runs after the binding is configured; each new view starts its own polling, and the
        // previous one was disposed in onDestroyView.
        observeData()
    }

    companion object {
        private const val TAG = "ScannedFragment"
    }
}

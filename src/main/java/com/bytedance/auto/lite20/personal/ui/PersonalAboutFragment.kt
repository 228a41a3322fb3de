/*
 * Shows the About screen with the app version and a back button, and opens a device-information
 * dialog when the logo is held down for three seconds. On press, a touch listener on the logo
 * records the time and starts an RxJava three-second timer; on release it cancels that timer if
 * the press was shorter than DID_SHOW_TIME. When the timer completes on the main thread it calls
 * showDialog. The one pending subscription lives in mDisposable and is also cancelled in
 * onDestroyView, so a late timer does not build a dialog after the view is gone.
 */
package com.bytedance.auto.lite20.personal.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.ui.widget.dialog.DefaultDialog
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalAboutFragmentBinding
import com.bytedance.cube.launch.alog.ALogManager
import com.bytedance.cube.launch.app.AppInfoProvider
import com.bytedance.news.common.service.manager.ServiceManager
import com.ss.android.common.applog.TeaAgent

import io.reactivex.disposables.Disposable
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class PersonalAboutFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading mBinding outside that window
     * throws.
     */
    private var _binding: PersonalAboutFragmentBinding? = null

    private val mBinding
        get() = _binding!!

    /**
     * The pending timer started by the most recent press; mStartTime is that press's wall-clock
     * time in milliseconds.
     */
    private var mDisposable: Disposable? = null
    private var mStartTime = 0L

    /**
     * Cancels the pending timer if one exists and has not finished; does nothing when none is
     * pending.
     */
    private fun dispose() {
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.includeTitle.tvTitle.setText(R.string.personal_setting_about)
        mBinding.tvVersion.text = getString(
            R.string.personal_setting_about_version,
            ServiceManager.getService(AppInfoProvider::class.java).versionName
        )
        mBinding.includeTitle.btnBack.setOnClickListener {
            findNavController().navigateUp()
        }
        mBinding.ivLogo.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    // An early release cancels the dialog: press at t and release at t+1200 ms
                    // gives 1200 < 3000, so dispose() runs. A release after 3000 ms leaves the
                    // already-fired timer alone.
                    if (System.currentTimeMillis() - mStartTime < DID_SHOW_TIME) {
                        dispose()
                    }
                }
                MotionEvent.ACTION_DOWN -> {
                    mStartTime = System.currentTimeMillis()
                    // Emits once after three seconds; observeOn the main thread is needed because
                    // showDialog creates and shows UI.
                    mDisposable = (Observable.timer(3, TimeUnit.SECONDS)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                showDialog()
                            },
                            { error ->
                                LogUtils.e("DID", "Error: ${error.message}")
                            })
                        )
                }
                else -> {
                    // no-ops
                }
            }
            // Consuming the event keeps the ACTION_UP of the same gesture coming to this listener.
            return@setOnTouchListener true
        }
    }

    private fun showDialog() {
        // The message embeds the server device id; the left button uploads logs, and the right
        // button is only enabled here, with no action set.
        DefaultDialog(requireActivity()).apply {
            title = getString(R.string.personal_setting_device_info)
            message = getString(R.string.personal_setting_device_id, TeaAgent.getServerDeviceId())
            leftTextRes = R.string.personal_setting_log_report
            enableRightBtn = true
            leftAction = {
                ALogManager.uploadLog()
            }
            show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PersonalAboutFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cancel the timer before dropping the binding so no dialog is requested for a destroyed
        // view.
        dispose()
        _binding = null
    }

    companion object {
        private const val DID_SHOW_TIME = 3000
    }
}

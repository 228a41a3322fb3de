/*
 * Runs at app start to register the device with a backend and then recheck its authorization from
 * time to time. run() calls verifyDevice, which starts a delayed IO coroutine in strict mode or
 * when the last successful check is more than twelve hours old. That coroutine activates the
 * device if the stored "activate_device" flag is unset and the tracker allows it; otherwise it
 * checks authorization directly. An activation request that does not throw always moves on to the
 * authorization check. A successful check stores its time and may show a blocking dialog on the
 * resumed activity.
 */
package com.bytedance.auto.lite.init

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.auto.lite.adaption.common.IActivateTracker
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.auto.lite.base.ui20.DialogHelper
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.dp2px
import com.bytedance.auto.lite.network.apiservice.ApiServer
import com.bytedance.auto.lite20.R
import com.bytedance.cube.launch.DeviceUtils
import com.bytedance.cube.launch.app.InitTask
import com.bytedance.cube.launch.lifecycle.LifecycleMgr
import java.security.InvalidKeyException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.withContext

class DeviceActivateTask(
    application: Application,
    coroutineContext: CoroutineContext
) : InitTask(application, coroutineContext) {
    /**
     * Built on first access, which happens inside the coroutine's try blocks; the no-op tracker is
     * used if the class named in resources cannot be found.
     */
    private val activateTracker: IActivateTracker by lazy { createActivateTracker() }
    /**
     * Read from a boolean resource; when true, every start runs the check, with a shorter delay.
     */
    private val activateStrictMode by lazy {
        application.resources.getBoolean(R.bool.adaption_activate_strict_mode)
    }
    /**
     * Allows activation and does nothing on success, so a missing tracker class does not block
     * activation.
     */
    private val emptyActivateTracker by lazy {
        object : IActivateTracker {
            override fun onActivateSuccess() {
            }

            override fun shouldActivateDevice(): Boolean {
                return true
            }
        }
    }

    private suspend fun activateDevice() {
        // Without a uuid nothing is sent or stored, so the next qualifying start tries again.
        if (TextUtils.isEmpty(DeviceUtils.getUuid())) {
            return
        }
        val params = linkedMapOf<String, Any>().apply {
            put("vehicle_type", DeviceUtils.getVehicleType())
            put("uuid", DeviceUtils.getUuid())
            put("channel", AUtils.channel)
            // The VIN digest is sent only when it is non-null and non-empty.
            DeviceUtils.getVinMd5()?.let {
                if (!TextUtils.isEmpty(it)) {
                    put("custom_code", it)
                }
            }
        }
        try {
            val result = ApiServer.getInstance().server.activateDevice(params, mapOf()).awaitSingle()
            // A failed result leaves the flag unset, so a later start retries activation; the
            // authorization check below still runs.
            if (result.isSuccess()) {
                SettingsManager.keyValueStore.storeValue("activate_device", true)
                activateTracker.onActivateSuccess()
            }
            verifyDeviceAuthorization()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun createActivateTracker(): IActivateTracker {
        return try {
            application.getString(R.string.activate_class_name).run {
                LogUtils.d(TASK_NAME, "start load tracker class: $this")
                // Only ClassNotFoundException is caught here; failures in instantiation or the
                // cast propagate to the caller.
                val clazz = Class.forName(this)
                clazz.newInstance() as IActivateTracker
            }
        } catch (e: ClassNotFoundException) {
            LogUtils.e(TASK_NAME, "activate class name is wrong , just use empty tracker.")
            emptyActivateTracker
        }
    }

    /**
     * Does nothing when activity is null; the dialog cannot be cancelled and has only a positive
     * button.
     */
    internal fun showDialog(activity: Activity?, alertText: String, action: Int) {
        activity?.run {
            DialogHelper.show(this, false, {
                title = this@run.getString(R.string.dialog_author_title)
                showBtnNegative = false
                cancelable = false
                textBtnPositive = this@run.getString(R.string.dialog_ok)
                customInner = LinearLayout(this@run).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER
                }.apply {
                    addView(TextView(this@run).apply {
                        text = alertText
                        gravity = Gravity.CENTER
                        setTextColor(getColor(com.ss.android.ugc.aweme.R.color.white))
                        setPadding(dp2px(context, 15).toInt(), 0, dp2px(context, 15).toInt(), 0)
                    }, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        weight = 1f
                    })
                }
            }, { _, which ->
                if (which == 1) {
                    // With action 1, the stored check time is reset to 0 so the next start checks
                    // at once; the activity is finished and an exception is thrown from the
                    // callback.
                    if (action == 1) {
                        SettingsManager.keyValueStore.storeValue("verify_device", (0).toLong())
                        finish()
                        LogUtils.d("InitTask", "Authorization expired, exit.")
                        throw InvalidKeyException("Authorization expired.")
                    }
                }
                false
            })
        }
    }

    override fun run() {
        LogUtils.d("InitTask", "$TASK_NAME start")
        verifyDevice()
        LogUtils.d("InitTask", "$TASK_NAME end")
    }

    private fun verifyDevice() {
        LogUtils.e("InitTask", "$TASK_NAME verifyDevice strict mode : ${activateStrictMode}")
        // Example: last success at 08:00 and now 21:00 gives 13 h, which exceeds 12 h, so the
        // check runs; a never-stored value of 0 always exceeds it.
        if (activateStrictMode || System.currentTimeMillis() - SettingsManager.keyValueStore
                .getValue("verify_device", 0L) > DEVICE_CHECK
        ) {
            GlobalScope.launch(Dispatchers.IO) {
                // Waits 1 s in strict mode and 3 s otherwise before touching the network.
                delay(if (activateStrictMode) 1000 else 3 * 1000)
                try {
                    if (!SettingsManager.keyValueStore
                            .getValue("activate_device", false)
                    ) {
                        if (activateTracker.shouldActivateDevice()) {
                            activateDevice()
                        }
                    } else {
                        verifyDeviceAuthorization()
                    }
                } catch (t: Throwable) {
                    LogUtils.e("InitTask", "$TASK_NAME Error: ${t.message}")
                }
            }
        }
    }

    private suspend fun verifyDeviceAuthorization() {
        if (TextUtils.isEmpty(DeviceUtils.getUuid())) {
            return
        }
        val params = mapOf(
            "vehicle_type" to DeviceUtils.getVehicleType(),
            "uuid" to DeviceUtils.getUuid()
        )
        try {
            val result = ApiServer.getInstance().server.getDeviceAuthorization(params).awaitSingle()
            // The time is stored only on success, so a failed check is retried on the next start
            // regardless of the 12-hour window.
            if (result.isSuccess()) {
                SettingsManager.keyValueStore.storeValue(
                    "verify_device",
                    System.currentTimeMillis()
                )
                // The dialog is built on the main thread; if no activity is resumed, showDialog
                // does nothing.
                withContext(Dispatchers.Main) {
                    val authorization = result.data
                    if (authorization != null && authorization.isShowAlert) {
                        showDialog(
                            LifecycleMgr.resumedActivity,
                            authorization.alertText,
                            authorization.action
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {
        const val TASK_NAME = "DeviceActivateTask"
        /**
         * 1000 × 3600 × 12 = 43,200,000 ms, twelve hours.
         */
        private const val DEVICE_CHECK = (1000 * 3600 * 12).toLong()
    }
}

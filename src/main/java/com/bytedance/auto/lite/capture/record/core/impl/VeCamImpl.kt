/*
 * Wraps a VECameraCapture for use with a shared VERecorder. open() registers the state listener,
 * then initialises and opens the camera with settings picked from the current facing.
 * startPreview() hands the camera to the recorder, and stopPreview() stops it and then runs
 * close(), which closes, reports IDLE and destroys it. The facing is never held in a field: every
 * read and write goes through the settings key-value store, and switchCam() flips it before
 * switching. Asynchronous camera events arrive through VeCamStateListener, which forwards them to
 * the ICamListener. SDK exceptions are caught and logged; open() turns them into false.
 */
package com.bytedance.auto.lite.capture.record.core.impl

import android.annotation.SuppressLint
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.capture.R
import com.bytedance.auto.lite.capture.common.CaptureReportConst
import com.bytedance.auto.lite.capture.record.core.VeConf
import com.bytedance.auto.lite.capture.record.core.inf.ICam
import com.bytedance.auto.lite.capture.record.core.inf.ICamListener
import com.ss.android.vesdk.VECameraCapture
import com.ss.android.vesdk.VECameraSettings
import com.ss.android.vesdk.VERecorder

class VeCamImpl(private val rec: VERecorder, internal val listener: ICamListener) : ICam {

    /**
     * Camera ids are what currentCamFacing stores, and preview statuses are the values passed to
     * ICamListener.onCamPreviewStatus, here and by VeCamStateListener.
     */
    companion object {
        const val CAM_ID_OUTER = 0
        const val CAM_ID_INNER = 1
        const val CAM_ID_OTHER = 2

        const val CAM_PREVIEW_STATUS_IDLE = 100
        const val CAM_PREVIEW_STATUS_START = 101
        const val CAM_PREVIEW_STATUS_READY = 102
        const val CAM_PREVIEW_STATUS_ERROR = 103

        private const val TAG = "AutoCapture_Camera"
        private const val KEY_CAM_FACING = "cam_facing"
    }

    @SuppressLint("StaticFieldLeak")
    private val cam = VECameraCapture()

    /**
     * Lazy so that `this` is handed over only after construction; the listener is first created
     * when open() registers it.
     */
    private val veCamListener: VeCamStateListener by lazy {
        VeCamStateListener(this)
    }

    /**
     * Each get reads the store under KEY_CAM_FACING, falling back to VeConf.defCamFacing, and each
     * set writes it back, so the value is shared with anything else using that key.
     */
    private var currentCamFacing: Int
        get() = SettingsManager.keyValueStore
            .getValueWithDefault(KEY_CAM_FACING, VeConf.defCamFacing)
        set(value) = SettingsManager.keyValueStore
            .storeValue(KEY_CAM_FACING, value)

    /**
     * Only CAM_ID_OUTER selects the outer settings; 1, 2 or any other stored number falls to the
     * inner settings.
     */
    private val currentCamSettings: VECameraSettings
        get() = if (currentCamFacing == CAM_ID_OUTER) VeConf.camSettingsOuter else VeConf.camSettingsInner

    /**
     * Reads the facing that switchCam() has already written, so the store holds the new facing
     * even when the switch fails.
     */
    private fun trySwitchCam() {
        try {
            LogUtils.d(
                TAG,
                "Switch cam to: " + CaptureReportConst.camera[currentCamFacing]
            )
            val switchResult = cam.switchCamera(currentCamSettings)
            // A non-zero code only shows a toast; the stored facing is not rolled back.
            if (switchResult != 0) {
                ToastUtils.show(R.string.capture_str_cam_switch_error, AUtils.application)
            }
            LogUtils.d(TAG, "Switch cam finish, result code: $switchResult")
        } catch (e: Throwable) {
            LogUtils.d(TAG, "Switch cam error: $e")
        }
    }

    /**
     * Steps run in order: close, report IDLE, destroy. An exception at any step skips the rest.
     */
    override fun close() {
        try {
            LogUtils.d(TAG, "Camera destroy start")
            val closeResult = cam.close()
            LogUtils.d(
                TAG,
                "Camera close ${if (closeResult == 0) "success" else "failed"}, result code: $closeResult"
            )
            // IDLE is reported whatever closeResult was.
            listener.onCamPreviewStatus(CAM_PREVIEW_STATUS_IDLE)
            cam.destroy()
            LogUtils.d(TAG, "Camera destroy success")
        } catch (e: Throwable) {
            LogUtils.d(TAG, "Camera destroy error: $e")
        }
    }

    override fun focus(
        x: Int,
        y: Int,
        w: Int,
        h: Int
    ) {
        try {
            LogUtils.d(TAG, "focus(), x: $x, y: $y, w: $w, h: $h")
            LogUtils.d(TAG, "Cam focus finish")
        } catch (e: Throwable) {
            LogUtils.e(TAG, "Cam focus error: $e")
        }
    }

    override fun getCamId(): Int = currentCamFacing

    override fun open(): Boolean {
        try {
            LogUtils.d(TAG, "Camera init start")
            // The listener is set before init so that the open callbacks reach VeCamStateListener.
            cam.setCameraStateListener(veCamListener)
            // Returns true only when both init and open return 0. The listener's onCamOpenResult
            // reports the open outcome separately.
            val initResult = cam.init(AUtils.application, currentCamSettings)
            if (initResult != 0) {
                LogUtils.d(TAG, "Camera init failed, result code: $initResult")
                return false
            }
            LogUtils.d(TAG, "Camera init success")
            val openResult = cam.open()
            if (openResult != 0) {
                LogUtils.d(TAG, "Camera open failed, result code: $openResult")
                return false
            }
            LogUtils.d(TAG, "Camera open success")
            return true
        } catch (e: Throwable) {
            LogUtils.d(TAG, "Camera init and open error: $e")
            return false
        }
    }

    override fun startPreview() {
        try {
            LogUtils.d(TAG, "Camera start preview start")
            // Preview is started through the recorder with this camera, not on the capture object
            // itself.
            rec.startCameraPreview(cam)
            LogUtils.d(TAG, "Camera start preview success")
        } catch (e: Throwable) {
            LogUtils.d(TAG, "Camera start preview error: $e")
        }
    }

    override fun stopPreview() {
        try {
            LogUtils.d(TAG, "Camera stop preview start")
            val result = cam.stopPreview()
            if (result == 0) {
                LogUtils.d(TAG, "Camera stop preview success")
            } else {
                LogUtils.d(TAG, "Camera stop preview failed")
            }
            // close() runs whichever code stopPreview returned, so every stop also destroys the
            // camera. If stopPreview throws, close() is skipped.
            close()
        } catch (e: Throwable) {
            LogUtils.d(TAG, "Camera stop preview error: $e")
        }
    }

    override fun switchCam() {
        // Toggles outer and inner; from CAM_ID_OTHER or any other value it goes to CAM_ID_OUTER.
        currentCamFacing = if (currentCamFacing == CAM_ID_OUTER) {
            CAM_ID_INNER
        } else {
            CAM_ID_OUTER
        }
        trySwitchCam()
    }
}

/*
 * Connects the media center's capture lifecycle to the vehicle's camera services. Preview start
 * and stop toggle a flag, and a preview open is requested from the inner-camera manager only after
 * that manager has reported a connection. Camera choices arrive through onUseCamera, which records
 * the camera type and, for type 1, notifies the interactive service that camera id "2" is being
 * claimed so other holders release it. At construction, the init block subscribes to the service's
 * connection changes: it registers the camera-use callback while connected and removes it when
 * disconnected. If another party claims camera "2" while a type 1 preview is active, the callback
 * closes capture and shows a busy toast.
 */
package com.bytedance.auto.lite.adaption.platform

import android.content.Context

import com.bytedance.auto.lite.adaption.R
import com.bytedance.auto.lite.adaption.common.EventHandler
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.mediacenter.ICaptureListener
import com.beltenor.apps.aimanager.HobotCoreManager
import com.beltenor.apps.aimanager.e.ResultCallback
import com.beltenor.serversdk.interactive.DoubleInteractiveProxy
import com.beltenor.serversdk.interactive.callback.ICameraCallback

import kotlinx.coroutines.CoroutineScope

class ChanganCaptureListener(private val context: Context, val scope: CoroutineScope) :
    ICaptureListener {
    companion object {
        private const val TAG = "ChanganCaptureListener"
        private const val CAMERA_ID_OUT = "2"
    }

    /**
     * Shows an error toast only when availability drops to false; a true value is only logged.
     */
    private val protoStatusListener: (Boolean) -> Unit = { isAvailable ->
        LogUtils.d(TAG, " onInnerCamAvailabilityChanged, isAvailable: $isAvailable")
        if (!isAvailable) {
            ToastUtils.show(R.string.adaption_camera_preview_error, context)
        }
    }

    /**
     * Passed to getInstance below, and its boolean result gates onStartPreview. Until it reports
     * true, starting a preview only sets the capture flag.
     */
    private val onConnect = ResultCallback {
        LogUtils.d(TAG, " onInnerCamCheckerConnected: $it")
        isInnerCamCheckerConnected = it
    }

    private val coreManager = HobotCoreManager.getInstance(context, onConnect)

    private var isInnerCamCheckerConnected = false

    /**
     * 是否处于拍摄预览中
     */
    private var isInCaptureModule = false

    /**
     * 当前打开的摄像头id
     */
    private var currentCamera = -1

    override fun onStartPreview() {
        LogUtils.d(TAG, "ChanganCaptureListener.onStartPreview()")
        isInCaptureModule = true

        if (isInnerCamCheckerConnected) {
            LogUtils.d(TAG, "coreManager -> openPreview()")
            coreManager.openPreview(0)
        }
    }

    override fun onStopPreview() {
        LogUtils.d(TAG, "ChanganCaptureListener.onStopPreview()")
        isInCaptureModule = false
    }

    override fun onStartRecord() {

    }

    override fun onStopRecord() {

    }

    /**
     * 启动外部行车记录仪前通知释放外部行车记录仪摄像头
     */
    private fun notifyUseOutCamera() {
        LogUtils.d(TAG, "notifyUseOutCamera()")
        // 通知外部 有外部摄像头启动了，你们释放掉摄像头
        DoubleInteractiveProxy.getInstance().notifyUseCamera(CAMERA_ID_OUT, context.packageName)
    }

    /**
     *    订阅摄像头服务连接状态，连接后注册摄像头占用回调，断开后注销
     */
    private fun registerOutCamera() {
        DoubleInteractiveProxy.getInstance().registerConnChangeListener { connected ->
            LogUtils.d(TAG, "Camera registerConnChangeListener, $connected")
            if (connected) {
                DoubleInteractiveProxy.getInstance().registerCameraCallback(outCameraCallback)
            } else {
                DoubleInteractiveProxy.getInstance().unRegisterCameraCallback(outCameraCallback)
            }
        }
    }

    /**
     * Declared before the init block, so it is already initialized when registerOutCamera's
     * connection listener registers or unregisters it.
     */
    private val outCameraCallback = object : ICameraCallback.Stub() {
        override fun onCameraUse(cameraId: String) {
            LogUtils.d(TAG, "onCameraUse, cameraId: $cameraId")
            if (CAMERA_ID_OUT == cameraId) {
                // Both checks must hold: a claim on id "2" is ignored unless preview is active and
                // the last onUseCamera call recorded type 1.
                if (isInCaptureModule && currentCamera == 1) { // camera type = 1 为外部行车记录仪摄像头ID
                    // 通知关闭拍摄
                    EventHandler.handle(EventHandler.Action.CLOSE_CAPTURE)
                    ToastUtils.show(R.string.adaption_camera_busy, context)
                }
            }
        }
    }

    init {
        registerOutCamera()
    }

    /**
     *  @param currentCamera 启动录像的相机摄像头ID，1 为外部相机
     */
    override fun onUseCamera(currentCamera: Int) {
        LogUtils.d(TAG, "onUseCamera, type: $currentCamera")
        if (currentCamera == 1){
            notifyUseOutCamera()
        }
        // Recorded on every call, not only for type 1, so switching to another camera stops
        // onCameraUse from closing capture.
        this.currentCamera = currentCamera
    }

}

/*
 * Turns VECameraCapture state callbacks into calls on the owning VeCamImpl's ICamListener. Open
 * success or failure becomes onCamOpenResult, and a few error and info codes become preview status
 * changes.
 */
package com.bytedance.auto.lite.capture.record.core.impl

import com.bytedance.auto.lite.base.util.LogUtils
import com.ss.android.vesdk.VEListener

class VeCamStateListener(private val owner: VeCamImpl) : VEListener.VECameraStateExtListener {
    override fun cameraOpenFailed(code: Int) {
        LogUtils.e(
            "AutoCapture_Camera",
            "Camera open failed"
        )
        // Failure is reported twice: first as an open result, then as an ERROR preview status. The
        // code argument is not used.
        owner.listener.onCamOpenResult(false)
        owner.listener.onCamPreviewStatus(VeCamImpl.CAM_PREVIEW_STATUS_ERROR)
    }

    override fun cameraOpenSuccess() {
        LogUtils.d(
            "AutoCapture_Camera",
            "Camera open success"
        )
        owner.listener.onCamOpenResult(true)
    }

    override fun onError(code: Int, msg: String?) {
        LogUtils.e("AutoCapture_Camera", "Camera.onError(), ret: $code, msg: $msg")
        // Only error code -425 changes the preview status; every other error is only logged.
        if (code == -425) {
            owner.listener.onCamPreviewStatus(VeCamImpl.CAM_PREVIEW_STATUS_ERROR)
        }
    }

    override fun onInfo(infoType: Int, ext: Int, msg: String?) {
        LogUtils.d("AutoCapture_Camera", "Camera.onInfo() infoType: $infoType, ext: $ext, msg: $msg")
        // Info type 0 maps to START and 3 to READY. Type 5 maps to onCamClose followed by IDLE.
        // Any other type is only logged.
        when (infoType) {
            3 -> {
                owner.listener.onCamPreviewStatus(VeCamImpl.CAM_PREVIEW_STATUS_READY)
            }
            5 -> {
                owner.listener.onCamClose()
                owner.listener.onCamPreviewStatus(VeCamImpl.CAM_PREVIEW_STATUS_IDLE)
            }
            0 -> {
                owner.listener.onCamPreviewStatus(VeCamImpl.CAM_PREVIEW_STATUS_START)
            }
        }
    }
}

package com.bytedance.auto.lite.capture.record.core.inf

/**
 * Camera Listener
 */
interface ICamListener {

    // Open camera result
    fun onCamOpenResult(status: Boolean)

    // Camera is closed
    fun onCamClose()

    // Camera preview status
    fun onCamPreviewStatus(cameraId: Int)
}

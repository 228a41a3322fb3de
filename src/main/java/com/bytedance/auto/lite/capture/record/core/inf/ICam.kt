package com.bytedance.auto.lite.capture.record.core.inf

/**
 * Camera interface
 */
interface ICam {

    // Get cameraId
    fun getCamId(): Int

    // Open camera
    fun open(): Boolean

    // Switch camera
    fun switchCam()

    // Close camera
    fun close()

    // Focus
    fun focus(x: Int, y: Int, centerX: Int, centerY: Int)

    // Start preview
    fun startPreview()

    // Stop preview
    fun stopPreview()
}

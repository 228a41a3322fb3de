/*
 * Receives the recorder's state callbacks. It passes every one of them to
 * VeConf.simpleRecListener, and turns three onInfo types into calls back into its Capture.
 */
package com.bytedance.auto.lite.capture.record.core

import com.ss.android.vesdk.VEListener

/**
 * Handle notifications from Recorder.
 */
internal class CaptureVeRecListener(
    private val capture: Capture
) : VEListener.VERecorderStateExtListener {
    /**
     * Captured once, when this listener is built.
     */
    private val simpleRecListener = VeConf.simpleRecListener

    override fun onError(code: Int, msg: String?) {
        simpleRecListener.onError(code, msg)
    }

    override fun onInfo(type: Int, msg: Int, msg2: String?) {
        // Reads VeConf.simpleRecListener on every call instead of using the field above.
        VeConf.simpleRecListener.onInfo(type, msg, msg2)
        when (type) {
            1000 -> {
                capture.onRenderCreated()
            }

            1001 -> {
                capture.onRenderDestroyed()
            }

            1022 -> {
                // Goes straight to the outer listener and skips Capture's recListener, so no draft
                // entry is added on this path.
                capture.listener.onRecStop(msg)
            }
        }
    }

    override fun onHardEncoderInit(success: Boolean) {
        simpleRecListener.onHardEncoderInit(success)
    }

    override fun onNativeInit(ret: Int, msg: String?) {
        simpleRecListener.onNativeInit(ret, msg)
    }
}

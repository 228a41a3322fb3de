/*
 * Combines camera, recording and draft callbacks with render creation and destruction events.
 */
package com.bytedance.auto.lite.capture.record.core.inf

/**
 * Capture Listener
 */
interface ICaptureListener : ICamListener, IRecListener, IDraftListener {

    fun onRenderCreated()

    fun onRenderDestroyed()
}

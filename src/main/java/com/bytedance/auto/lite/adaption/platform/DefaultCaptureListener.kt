/*
 * Implements ICaptureListener by writing one debug log line per callback under the
 * DefaultCaptureListener tag, with no other effect.
 */
package com.bytedance.auto.lite.adaption.platform

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.mediacenter.ICaptureListener

/**
 * Capture events on a head unit without car camera services: they are only logged.
 */
class DefaultCaptureListener : ICaptureListener {
    override fun onStartPreview() {
        LogUtils.d(TAG, "onStartPreview")
    }

    override fun onStopPreview() {
        LogUtils.d(TAG, "onStopPreview")
    }

    override fun onStartRecord() {
        LogUtils.d(TAG, "onStartRecord")
    }

    override fun onStopRecord() {
        LogUtils.d(TAG, "onStopRecord")
    }

    override fun onUseCamera(enter: Int) {
        // The enter value is logged as given, with no check of its range.
        LogUtils.d(TAG, "onUseCamera: $enter")
    }

    companion object {
        private const val TAG = "DefaultCaptureListener"
    }
}

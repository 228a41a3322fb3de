/*
 * Adapts ICaptureListener to a set of optional lambdas: each callback writes a debug log line
 * under CAPTURE_TAG and then calls its matching handler if one was given. Handlers left null make
 * the callback log-only, so callers pass just the events they need as named arguments.
 */
package com.bytedance.auto.lite.capture.record.core.impl

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.record.core.CAPTURE_TAG
import com.bytedance.auto.lite.capture.record.core.inf.ICaptureListener

/**
 * Logs each capture callback and forwards it to the matching optional handler.
 */
internal class CaptureListenerImpl(
    private val renderCreated: (() -> Unit)? = null,
    private val renderDestroyed: (() -> Unit)? = null,
    private val camOpenResult: ((Boolean) -> Unit)? = null,
    private val camPreviewStatus: ((Int) -> Unit)? = null,
    private val camClose: (() -> Unit)? = null,
    private val recordStart: (() -> Unit)? = null,
    private val recordStop: ((Int) -> Unit)? = null,
    private val imageFileCreated: ((String) -> Unit)? = null,
    private val draftUpdate: ((List<Int>) -> Unit)? = null
) : ICaptureListener {

    /**
     * Arguments pass through unchanged, and nothing is stored between calls, so callbacks can
     * arrive in any order.
     */
    override fun onRenderCreated() {
        LogUtils.d(CAPTURE_TAG, "onRenderCreated() notified")
        renderCreated?.invoke()
    }

    override fun onRenderDestroyed() {
        LogUtils.d(CAPTURE_TAG, "onRenderDestroyed() notified")
        renderDestroyed?.invoke()
    }

    override fun onCamOpenResult(success: Boolean) {
        LogUtils.d(CAPTURE_TAG, "onCamOpenResult() notified, success: $success")
        camOpenResult?.invoke(success)
    }

    /**
     * The status code is logged and passed on without being checked.
     */
    override fun onCamPreviewStatus(status: Int) {
        LogUtils.d(CAPTURE_TAG, "onCamPreviewStatus() notified, status: $status")
        camPreviewStatus?.invoke(status)
    }

    override fun onCamClose() {
        LogUtils.d(CAPTURE_TAG, "onCameClose() notified")
        camClose?.invoke()
    }

    override fun onRecStart() {
        LogUtils.d(CAPTURE_TAG, "onRecStart() notified")
        recordStart?.invoke()
    }

    /**
     * duration is forwarded as received; its unit is set by whoever calls onRecStop.
     */
    override fun onRecStop(duration: Int) {
        LogUtils.d(CAPTURE_TAG, "onRecStop() notified, duration: $duration")
        recordStop?.invoke(duration)
    }

    override fun onImageFileCreated(path: String) {
        LogUtils.d(CAPTURE_TAG, "onImageFileCreated() notified, path: $path")
        imageFileCreated?.invoke(path)
    }

    /**
     * Only the list size is logged, not its entries, before the list itself goes to draftUpdate.
     */
    override fun onDraftUpdate(draft: List<Int>) {
        LogUtils.d(CAPTURE_TAG, "onDraftUpdate() notified, size: ${draft.size}")
        draftUpdate?.invoke(draft)
    }
}

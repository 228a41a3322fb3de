/*
 * Waits a delay set in resources, then runs the queued voice action on the main thread and clears
 * it.
 */
package com.bytedance.auto.lite.capture.record.ui

import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.capture.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Runs the voice-requested action that was queued before the camera finished loading.
 */
suspend fun CaptureViewModel.runPendingAction() {
    // The resource value is in milliseconds, and delay suspends the coroutine instead of blocking
    // the thread.
    delay(
        AUtils.application.resources.getInteger(
            R.integer.capture_pending_action_delay
        ).toLong()
    )

    withContext(Dispatchers.Main) {
        // Only take_video and take_photo trigger anything; any other value, including an empty
        // one, is ignored.
        when (pendingAction) {
            "take_video" -> takeVideoByVoice()
            "take_photo" -> takePhotoByVoice()
        }
        // Cleared even when no branch matched, so a later call does not replay the same action.
        pendingAction = ""
    }
}

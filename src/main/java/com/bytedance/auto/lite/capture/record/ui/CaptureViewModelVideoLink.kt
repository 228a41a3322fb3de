/*
 * Launches the capture deeplink with a pending video request through
 * Utils.safeStartActivityByLink.
 */
package com.bytedance.auto.lite.capture.record.ui

import com.bytedance.auto.lite.base.util.Utils

internal object CaptureViewModelVideoLink : Function0<Unit> {
    override fun invoke() {
        Utils.safeStartActivityByLink("byted://deeplink/capture?pending=video")
    }
}

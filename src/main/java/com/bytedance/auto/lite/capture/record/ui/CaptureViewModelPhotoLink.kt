/*
 * Launches the capture deeplink for camera image mode with a pending photo through
 * Utils.safeStartActivityByLink.
 */
package com.bytedance.auto.lite.capture.record.ui

import com.bytedance.auto.lite.base.util.Utils

internal object CaptureViewModelPhotoLink : Function0<Unit> {
    override fun invoke() {
        Utils.safeStartActivityByLink("byted://deeplink/capture?type=camera&mode=image&pending=photo")
    }
}

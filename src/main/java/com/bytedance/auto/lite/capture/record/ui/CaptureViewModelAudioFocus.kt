/*
 * Fetches the media center's audio focus, initializes it with the application context, 1 and null
 * on every call, then returns it.
 */
package com.bytedance.auto.lite.capture.record.ui

import com.bytedance.auto.lite.base.AUtils
import com.bytedance.mediacenter.IAudioFocus
import com.bytedance.mediacenter.MediaCenter

internal object CaptureViewModelAudioFocus : Function0<IAudioFocus> {
    override fun invoke() = MediaCenter.getInstance().audioFocus.apply {
        init(AUtils.application, 1, null)
    }
}

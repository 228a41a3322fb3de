/*
 * Adapts two optional Runnables to IAudioListOperation. Each call posts its Runnable to the
 * main-thread Handler this class extends, then reports a voice-control event.
 */
package com.bytedance.auto.lite.adaption.func.audiolist

import android.os.Handler
import android.os.Looper
import com.bytedance.auto.lite.base.applog.EventReporter

class AudioListOrderConsumer(
        private val showAudioList: Runnable? = null,
        private val hideAudioList: Runnable? = null
) : Handler(Looper.getMainLooper()), IAudioListOperation {

    override fun hideAudioList() {
        // If no Runnable was given, the return leaves the method before posting, so no event is
        // reported either.
        post(hideAudioList ?: return)
        EventReporter.report("event_voice_ctrl") {
            it.put("type", "extra")
            it.put("action", "extra_hide_audio_list")
        }
    }

    override fun showAudioList() {
        post(showAudioList ?: return)
        EventReporter.report("event_voice_ctrl") {
            it.put("type", "extra")
            it.put("action", "extra_show_audio_list")
        }
    }
}

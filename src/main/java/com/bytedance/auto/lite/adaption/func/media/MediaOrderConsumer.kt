/*
 * Receives media commands through IMediaController and turns each into an optional callback run on
 * the main thread, plus a voice-control analytics event. Because the class is a Handler on the
 * main looper, post queues the callback on that thread. The event carries type media, the audio or
 * video target and an action name. A command whose callback was not supplied does nothing and
 * reports nothing.
 */
package com.bytedance.auto.lite.adaption.func.media

import android.os.Handler
import android.os.Looper
import com.bytedance.auto.lite.base.applog.EventReporter
import com.bytedance.mediacenter.IMediaController

/**
 * 媒体类语音指令消耗者，这里定义的
 * onPlay、onPause、onPrev、onNext等回调运行在主线程
 */
class MediaOrderConsumer(
    private val mediaType: Int,
    private val onPlayResume: Runnable? = null,
    private val onPlayPause: Runnable? = null,
    private val onPlayPrev: Runnable? = null,
    private val onPlayNext: Runnable? = null,
) : Handler(Looper.getMainLooper()), IMediaController {

    // 该变量用于区分视频和音频播放，传递到服务器  打点统计
    private val target: String = if (mediaType == 0) "audio" else "video"

    override fun getType(): Int {
        return this.mediaType
    }

    override fun play() {
        // Inside run, this is the callback, so the qualified this@MediaOrderConsumer is needed to
        // reach the Handler's post; post only queues the callback, so the report below does not
        // wait for it to run.
        this.onPlayResume?.run {
            this@MediaOrderConsumer.post {
                this.run()
            }
            EventReporter.report("event_voice_ctrl") {
                it.put("type", "media")
                it.put("target", target)
                it.put("action", "media_play")
            }
        }
    }

    override fun pause() {
        this.onPlayPause?.run {
            this@MediaOrderConsumer.post {
                this.run()
            }
            EventReporter.report("event_voice_ctrl") {
                it.put("type", "media")
                it.put("target", target)
                it.put("action", "media_pause")
            }
        }
    }

    /**
     * next and previous follow the same pattern as play, reporting media_next and media_prev.
     */
    override fun next() {
        this.onPlayNext?.run {
            this@MediaOrderConsumer.post {
                this.run()
            }
            EventReporter.report("event_voice_ctrl") {
                it.put("type", "media")
                it.put("target", target)
                it.put("action", "media_next")
            }
        }
    }

    override fun previous() {
        this.onPlayPrev?.run {
            this@MediaOrderConsumer.post {
                this.run()
            }
            EventReporter.report("event_voice_ctrl") {
                it.put("type", "media")
                it.put("target", target)
                it.put("action", "media_prev")
            }
        }
    }
}

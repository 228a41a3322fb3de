/*
 * Runs a small fixed set of media and voice actions through one entry point. handle looks the
 * Action up in a lazily built map of lambdas and invokes it. Play and pause lambdas check
 * MediaCenter's current state first, so repeating a call has no further effect. Recording and
 * capture actions are forwarded as operation names to VoiceTriggerManager.
 */
package com.bytedance.auto.lite.adaption.common

import com.bytedance.auto.lite.adaption.common.EventHandler.Action.*
import com.bytedance.auto.lite.voiceorders.VoiceTriggerManager
import com.bytedance.mediacenter.MediaCenter

/**
 * @Description: 事件处理(通用功能预留接口)
 */
object EventHandler {

    enum class Action {
        PLAY_VIDEO,
        PAUSE_VIDEO,
        PLAY_AUDIO,
        PAUSE_AUDIO,
        STOP_RECORD,
        CLOSE_CAPTURE,
        //可拓展
    }

    /**
     * Built on the first handle call; the MediaCenter instance fetched then is captured by every
     * lambda.
     */
    private val actionMap: Map<Action, () -> Unit> by lazy {
        val mediaCenter = MediaCenter.getInstance()
        mapOf(
            PLAY_VIDEO to {
                if (!mediaCenter.isVideoPlaying()) {
                    mediaCenter.play()
                }
            },
            PAUSE_VIDEO to {
                if (mediaCenter.isVideoPlaying()) {
                    mediaCenter.pause()
                }
            },
            PLAY_AUDIO to {
                // Audio actions check isPlaying, while video ones check isVideoPlaying, yet both
                // call the same play and pause.
                if (!mediaCenter.isPlaying()) {
                    mediaCenter.play()
                }
            },
            PAUSE_AUDIO to {
                if (mediaCenter.isPlaying()) {
                    mediaCenter.pause()
                }
            },
            STOP_RECORD to {
                VoiceTriggerManager.performOperation("CANCEL_SHOOTING_FORCE")
            },
            CLOSE_CAPTURE to {
                //关闭相册
                VoiceTriggerManager.performOperation("CLOSE_\u76f8\u518c")
            }
        )
    }

    /**
     * An Action with no map entry makes the lookup return null, so the call does nothing.
     */
    fun handle(action: EventHandler.Action) {
        actionMap[action]?.invoke()
    }
}

/*
 * Turns broadcast intents into player operations. register attaches one shared receiver for a
 * fixed set of action strings. The receiver logs each delivery and forwards its action to
 * handleAction, which maps it to an operation name passed to VoiceTriggerManager.performOperation.
 * The filter in register and the branches in handleAction list the same 29 actions, so adding an
 * action means editing both places.
 */
package com.bytedance.auto.lite.adaption.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.voiceorders.VoiceTriggerManager

object ExternalController {
    /**
     * The object holds this receiver for its whole lifetime, so every call to register passes this
     * same instance.
     */
    private val receiver = object : BroadcastReceiver() {
        // Both parameters are nullable. A null intent, or an intent with no action, is logged as
        // "null" and otherwise ignored; the context is not used.
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtils.d("ExternalController", "onReceive action: ${intent?.action}")
            intent?.action?.let {
                handleAction(it)
            }
        }
    }

    /**
     * Maps an action string to the operation name given to performOperation. The when has no else
     * branch, so an unknown action does nothing. Some actions share a name: undigup and
     * uninteresting both send DISLIKE, and capture_quit and capture_close both send QUIT_CAPTURE.
     * The prev action sends PAST. Several close actions send CLOSE_ followed by a non-ASCII
     * suffix, passed exactly as written.
     */
    private fun handleAction(action: String) {
        // For example, an intent whose action ends in .play results in performOperation("PLAY"),
        // and one ending in .star results in "COLLECT".
        when (action) {
            "com.bytedance.byteautoservice.action.star" -> VoiceTriggerManager.performOperation("COLLECT")
            "com.bytedance.byteautoservice.action.comment_open" -> VoiceTriggerManager.performOperation("OPEN_COMMENTS")
            "com.bytedance.byteautoservice.action.digup" -> VoiceTriggerManager.performOperation("LIKE")
            "com.bytedance.byteautoservice.action.follow" -> VoiceTriggerManager.performOperation("FOLLOW")
            "com.bytedance.byteautoservice.action.next" -> VoiceTriggerManager.performOperation("NEXT")
            "com.bytedance.byteautoservice.action.pause" -> VoiceTriggerManager.performOperation("PAUSE")
            "com.bytedance.byteautoservice.action.play" -> VoiceTriggerManager.performOperation("PLAY")
            "com.bytedance.byteautoservice.action.prev" -> VoiceTriggerManager.performOperation("PAST")
            "com.bytedance.byteautoservice.action.subscribe" -> VoiceTriggerManager.performOperation("BOOK")
            "com.bytedance.byteautoservice.action.unstar" -> VoiceTriggerManager.performOperation("CANCEL_COLLECT")
            "com.bytedance.byteautoservice.action.unfollow" -> VoiceTriggerManager.performOperation("CANCEL_FOLLOW")
            "com.bytedance.byteautoservice.action.uninteresting" -> VoiceTriggerManager.performOperation("DISLIKE")
            "com.bytedance.byteautoservice.action.undigup" -> VoiceTriggerManager.performOperation("DISLIKE")
            "com.bytedance.byteautoservice.action.unsubscribe" -> VoiceTriggerManager.performOperation("CANCEL_BOOK")
            "com.bytedance.byteautoservice.action.live_close" -> VoiceTriggerManager.performOperation("QUIT_LIVE")
            "com.bytedance.byteautoservice.action.capture_image" -> VoiceTriggerManager.performOperation("TAKE_PHOTO")
            "com.bytedance.byteautoservice.action.capture_image_delay" -> VoiceTriggerManager.performOperation("TAKE_PHOTO_DELAY")
            "com.bytedance.byteautoservice.action.capture_video" -> VoiceTriggerManager.performOperation("TAKE_VIDEO")
            "com.bytedance.byteautoservice.action.capture_quit" -> VoiceTriggerManager.performOperation("QUIT_CAPTURE")
            "com.bytedance.byteautoservice.action.capture_close" -> VoiceTriggerManager.performOperation("QUIT_CAPTURE")
            "com.bytedance.byteautoservice.action.album_close" -> VoiceTriggerManager.performOperation("CLOSE_相册")
            "com.bytedance.byteautoservice.action.audio_close" -> VoiceTriggerManager.performOperation("CLOSE_音频")
            "com.bytedance.byteautoservice.action.video_close" -> VoiceTriggerManager.performOperation("CLOSE_西瓜视频")
            "com.bytedance.byteautoservice.action.douyin_hot_close" -> VoiceTriggerManager.performOperation("CLOSE_抖音热榜")
            "com.bytedance.byteautoservice.action.motor_close" -> VoiceTriggerManager.performOperation("CLOSE_懂车帝")
            "com.bytedance.byteautoservice.action.comment_close" -> VoiceTriggerManager.performOperation("CLOSE_COMMENTS")
            "com.bytedance.byteautoservice.action.local_news_close" -> VoiceTriggerManager.performOperation("CLOSE_本地资讯")
            "com.bytedance.byteautoservice.action.playlist_open" -> VoiceTriggerManager.performOperation("OPEN_LIST")
            "com.bytedance.byteautoservice.action.playlist_close" -> VoiceTriggerManager.performOperation("CLOSE_LIST")
        }
    }

    /**
     * Registers the receiver with the given context for the 29 actions below. A broadcast whose
     * action is not in this filter never reaches onReceive, so a new branch in handleAction also
     * needs an addAction here.
     */
    fun register(context: Context) {
        // also fills the new filter and returns it, so registerReceiver gets the populated filter.
        context.registerReceiver(receiver, IntentFilter().also {
            // Playback controls.
            it.addAction("com.bytedance.byteautoservice.action.play")
            it.addAction("com.bytedance.byteautoservice.action.pause")
            it.addAction("com.bytedance.byteautoservice.action.prev")
            it.addAction("com.bytedance.byteautoservice.action.next")

            // Playlist, capture and content-close actions.
            it.addAction("com.bytedance.byteautoservice.action.playlist_open")
            it.addAction("com.bytedance.byteautoservice.action.playlist_close")
            it.addAction("com.bytedance.byteautoservice.action.capture_video")
            it.addAction("com.bytedance.byteautoservice.action.capture_image")
            it.addAction("com.bytedance.byteautoservice.action.capture_image_delay")
            it.addAction("com.bytedance.byteautoservice.action.capture_quit")
            it.addAction("com.bytedance.byteautoservice.action.capture_close")
            it.addAction("com.bytedance.byteautoservice.action.album_close")
            it.addAction("com.bytedance.byteautoservice.action.audio_close")
            it.addAction("com.bytedance.byteautoservice.action.video_close")

            // Interactions on the current item, plus the remaining close actions.
            it.addAction("com.bytedance.byteautoservice.action.digup")
            it.addAction("com.bytedance.byteautoservice.action.undigup")
            it.addAction("com.bytedance.byteautoservice.action.star")
            it.addAction("com.bytedance.byteautoservice.action.unstar")
            it.addAction("com.bytedance.byteautoservice.action.follow")
            it.addAction("com.bytedance.byteautoservice.action.unfollow")
            it.addAction("com.bytedance.byteautoservice.action.comment_open")
            it.addAction("com.bytedance.byteautoservice.action.comment_close")
            it.addAction("com.bytedance.byteautoservice.action.uninteresting")
            it.addAction("com.bytedance.byteautoservice.action.subscribe")
            it.addAction("com.bytedance.byteautoservice.action.unsubscribe")
            it.addAction("com.bytedance.byteautoservice.action.douyin_hot_close")
            it.addAction("com.bytedance.byteautoservice.action.local_news_close")
            it.addAction("com.bytedance.byteautoservice.action.motor_close")
            it.addAction("com.bytedance.byteautoservice.action.live_close")
        })
    }
}

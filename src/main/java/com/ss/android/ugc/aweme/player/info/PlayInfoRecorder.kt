/*
 * Sends playback metrics to ApmAgent.monitorEvent through one shared PlayInfoListener instance.
 * Each method builds a categories JSONObject with the player type name and flags, plus a metric
 * JSONObject for timed values, then fires one named event. A JSONException while building either
 * object is logged with the method name, and the event is not sent.
 */
package com.ss.android.ugc.aweme.player.info

import com.bytedance.apm.ApmAgent
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.player.PlayerType

import org.json.JSONException
import org.json.JSONObject

object PlayInfoRecorder {

    /**
     * JvmField exposes the listener as a static field, so Java callers reach it directly on
     * PlayInfoRecorder.
     */
    @JvmField
    val listener: PlayInfoListener = object : PlayInfoListener {
        override fun recordFirstFrameTime(
            type: Int,
            time: Int,
            isH265EnableRealPlayAddr: Boolean
        ) {

            // The elapsed time goes in the metric object, while the player type and the H.265 flag
            // form the categories.
            try {
                val categories = JSONObject().apply {
                    put("player_type", PlayerType.toName(type))
                    put("is_h265", isH265EnableRealPlayAddr)
                }
                val metric = JSONObject().apply {
                    put("time", time)
                }
                ApmAgent.monitorEvent("feed_first_frame_time_cost", categories, metric, null)
            } catch (e: JSONException) {
                Logger.e(TAG, "error in recordFirstFrameTime: ${e.stackTrace}")
            }
        }

        // Success and failure share the event name feed_fail_rate and differ by is_success, which
        // is the string "true" or "false" rather than a boolean; only failures carry is_h265.
        override fun recordPlaySuccess(type: Int) {
            try {
                val categories = JSONObject().apply {
                    put("player_type", PlayerType.toName(type))
                    put("is_success", "true")
                }
                ApmAgent.monitorEvent("feed_fail_rate", categories, null, null)
            } catch (e: JSONException) {
                Logger.e(TAG, "error in recordPlaySuccess: ${e.stackTrace}")
            }
        }

        override fun recordPlayFail(type: Int, isH265EnableRealPlayAddr: Boolean) {
            try {
                val categories = JSONObject().apply {
                    put("player_type", PlayerType.toName(type))
                    put("is_success", "false")
                    put("is_h265", isH265EnableRealPlayAddr)
                }
                ApmAgent.monitorEvent("feed_fail_rate", categories, null, null)
            } catch (e: JSONException) {
                Logger.e(TAG, "error in recordPlayFail: ${e.stackTrace}")
            }
        }

        override fun recordPrepareTime(
            type: Int,
            time: Int,
            isH265EnableRealPlayAddr: Boolean
        ) {
            try {
                val categories = JSONObject().apply {
                    put("player_type", PlayerType.toName(type))
                    put("is_h265", isH265EnableRealPlayAddr)
                }
                val metric = JSONObject().apply {
                    put("time", time)
                }
                ApmAgent.monitorEvent("player_prepare_time_cost", categories, metric, null)
            } catch (e: JSONException) {
                Logger.e(TAG, "error in recordPrepareTime: ${e.stackTrace}")
            }
        }

        // Sends the categories only, with a null metric object, like the success and failure
        // events.
        override fun recordH265EnableRealPlayAddrType(type: Int, isH265EnableRealPlayAddr: Boolean) {
            try {
                val categories = JSONObject().apply {
                    put("player_type", PlayerType.toName(type))
                    put("is_h265", isH265EnableRealPlayAddr)
                }
                ApmAgent.monitorEvent("h265_enable_real_play_addr", categories, null, null)
            } catch (e: JSONException) {
                Logger.e(TAG, "error in recordH265EnableRealPlayAddrType: ${e.stackTrace}")
            }
        }

        // percentage is stored as given, as play_ratio. A non-finite value such as NaN makes
        // JSONObject.put throw JSONException, so that event is dropped.
        override fun recordPlayTime(type: Int, time: Int, percentage: Float) {
            try {
                val categories = JSONObject().apply {
                    put("player_type", PlayerType.toName(type))
                }
                val metric = JSONObject().apply {
                    put("play_time", time)
                    put("play_ratio", percentage)
                }
                ApmAgent.monitorEvent("video_play_time", categories, metric, null)
            } catch (e: JSONException) {
                Logger.e(TAG, "error in recordPlayTime: ${e.stackTrace}")
            }
        }
    }

    /**
     * Because it is const, TAG is inlined at compile time, so the listener above can use it even
     * though it is declared later.
     */
    private const val TAG = "PlayInfoRecorder"
}

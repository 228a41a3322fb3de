/*
 * Maps voice order strings to actions that open or close activities, control media playback, open
 * or close the audio list, or run UGC operations, and ties a voice trigger to activity lifecycle.
 * getTriggerByOrder looks up the action in a map that is built on first use. init hands
 * orderConsumerInfo to the trigger and then, for each class name in it, registers that entry's
 * orders on resume and unregisters them on pause. When the factory yields no trigger, init does
 * nothing.
 */
package com.bytedance.auto.lite.adaption.func.trigger

import androidx.lifecycle.Lifecycle

import com.bytedance.auto.lite.adaption.func.audiolist.AudioListOrderSupplier
import com.bytedance.auto.lite.adaption.func.ugc.UgcOrderSupplier
import com.bytedance.auto.lite.base.lifecycle.IActivityLifecycleCallback
import com.bytedance.auto.lite.base.lifecycle.LifecycleMgr
import com.bytedance.mediacenter.MediaCenter

import java.util.LinkedHashMap

object VoiceTriggerManager {
    private const val TAG = "VoiceTriggerManager"

    /**
     * Built on the first getTriggerByOrder call; because put replaces, an order string listed in
     * two ORDER_* groups ends up with the action of the group added later.
     */
    private val mapOrderAction: Map<String, () -> Unit> by lazy { createMapOrder2Action() }

    /**
     * Typed as a read-only Map but backed by a LinkedHashMap, so iteration in init follows
     * insertion order.
     */
    private val orderConsumerInfo: Map<String, List<String>> by lazy { LinkedHashMap<String, List<String>>() }

    /**
     * Nullable, since every use goes through ?.; lazy means VoiceTriggerFactory.get() runs at most
     * once.
     */
    internal val trigger by lazy { VoiceTriggerFactory.get() }

    /**
     * Only stores lambdas and method references; no action runs while the map is built.
     */
    private fun createMapOrder2Action(): Map<String, () -> Unit> {
        return mutableMapOf<String, () -> Unit>().apply {
            ORDER_ACTIVITY_CLOSE.forEach { order ->
                put(order) { LifecycleMgr.finishCurrentActivity() }
            }
            ORDER_ACTIVITY_OPEN_DOUYIN.forEach { order ->
                put(order) { safeStartActivityByLink("snssdk1128_SDK://control/aweme") }
            }
            ORDER_ACTIVITY_OPEN_AUDIO.forEach { order ->
                put(order) { safeStartActivityByLink("byted://link/audio") }
            }
            ORDER_ACTIVITY_OPEN_VIDEO.forEach { order ->
                put(order) { safeStartActivityByLink("byted://link/video") }
            }
            ORDER_ACTIVITY_OPEN_MOTOR.forEach { order ->
                put(order) { safeStartActivityByLink("byted://link/motor") }
            }
            // Goes to LifecycleMgr.startActivityByLink directly, so unlike the open orders it does
            // not first finish a player page on top.
            ORDER_ACTIVITY_CLOSE_DOUYIN.forEach { order ->
                put(order) { LifecycleMgr.startActivityByLink("snssdk1128_SDK://control/aweme_close") }
            }
            ORDER_ACTIVITY_CLOSE_AUDIO.forEach { order ->
                put(order) { LifecycleMgr.finishActivityByClassName("com.bytedance.auto.lite.audio.activity.AudioListActivity") }
            }
            ORDER_ACTIVITY_CLOSE_VIDEO.forEach { order ->
                put(order) { LifecycleMgr.finishActivityByClassName("com.bytedance.auto.lite.video.ui.PlayerActivity") }
            }
            ORDER_ACTIVITY_CLOSE_MOTOR.forEach { order ->
                put(order) { LifecycleMgr.finishActivityByClassName("com.bytedance.auto.lite.motor.ui.MotorActivity") }
            }
            // The bound reference takes MediaCenter.getInstance() once, when the map is built,
            // rather than on each invocation.
            ORDER_PLAYER_RESUME.forEach { order ->
                put(order, MediaCenter.getInstance()::play)
            }
            ORDER_PLAYER_PAUSE.forEach { order ->
                put(order, MediaCenter.getInstance()::pause)
            }
            ORDER_PLAYER_PREV.forEach { order ->
                put(order, MediaCenter.getInstance()::previous)
            }
            ORDER_PLAYER_NEXT.forEach { order ->
                put(order, MediaCenter.getInstance()::next)
            }
            ORDER_AUDIO_PLAY_LIST_OPEN.forEach { order ->
                put(order) { AudioListOrderSupplier.openAudioList() }
            }
            ORDER_AUDIO_PLAY_LIST_CLOSE.forEach { order ->
                put(order) { AudioListOrderSupplier.closeAudioList() }
            }
            ORDER_UGC_LIKE.forEach { order ->
                put(order) { UgcOrderSupplier.like() }
            }
            ORDER_UGC_UNLIKE.forEach { order ->
                put(order) { UgcOrderSupplier.unlike() }
            }
            ORDER_UGC_STAR.forEach { order ->
                put(order) { UgcOrderSupplier.star() }
            }
            ORDER_UGC_UNSTAR.forEach { order ->
                put(order) { UgcOrderSupplier.unstar() }
            }
            ORDER_UGC_FOLLOW.forEach { order ->
                put(order) { UgcOrderSupplier.follow() }
            }
            ORDER_UGC_UNFOLLOW.forEach { order ->
                put(order) { UgcOrderSupplier.unfollow() }
            }
            ORDER_UGC_COMMENT_OPEN.forEach { order ->
                put(order) { UgcOrderSupplier.commentOpen() }
            }
            ORDER_UGC_COMMENT_CLOSE.forEach { order ->
                put(order) { UgcOrderSupplier.commentClose() }
            }
        }
    }

    /**
     * Finishes the top activity only when it is one of the three listed player pages; for any
     * other top activity the link simply opens on top of it.
     */
    private fun safeStartActivityByLink(link: String) {
        val topActivity = LifecycleMgr.getCurrentActivityName()
        when (topActivity) {
            "com.ss.android.ugc.aweme.carplay.main.DetailActivity",
            "com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity",
            "com.bytedance.auto.lite.video.ui.PlayerActivity" -> {
                // Close the current player page before opening the link
                LifecycleMgr.finishCurrentActivity()
            }
        }
        LifecycleMgr.startActivityByLink(link)
    }

    /**
     * Returns null for an unknown order; the caller must invoke the returned function itself.
     */
    fun getTriggerByOrder(order: String): (() -> Unit)? {
        return mapOrderAction[order]
    }

    /**
     * The trigger receives the map before it is iterated, so entries present after trigger.init
     * are the ones that get callbacks.
     */
    fun init() {
        trigger?.init(orderConsumerInfo)

        // takeIf yields null when there is no trigger, so the forEach and all callback
        // registration are skipped.
        orderConsumerInfo.takeIf { trigger != null }?.forEach { (clsName, orderArray) ->
            LifecycleMgr.registerCallback(
                clsName,
                Lifecycle.Event.ON_RESUME,
                object : IActivityLifecycleCallback {
                    // key comes from LifecycleMgr while orderArray is captured from this map
                    // entry, so each class registers only its own orders.
                    override fun onLifecycle(key: String, lifecycle: Lifecycle.Event) {
                        trigger?.registerVoiceOrders(
                            key,
                            orderArray
                        )
                    }
                })
            LifecycleMgr.registerCallback(
                clsName,
                Lifecycle.Event.ON_PAUSE,
                object : IActivityLifecycleCallback {
                    // Unregisters the same list on pause, leaving a class's orders active only
                    // between its resume and pause.
                    override fun onLifecycle(key: String, lifecycle: Lifecycle.Event) {
                        trigger?.unregisterVoiceOrders(
                            key,
                            orderArray
                        )
                    }
                })
        }
    }
}

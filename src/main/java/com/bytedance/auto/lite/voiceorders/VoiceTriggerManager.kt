/*
 * Maps voice command strings to actions: deep links that open screens, broadcasts that control or
 * close other components, and EventBus events. Commands live in two lazily built maps, a fixed
 * default map and a mutable map that callers can change through putOrders and resetOrdersMap.
 * performOperation is the single entry point: it sends SEARCH_ commands to a search deep link, and
 * otherwise runs the matching entry from both maps. Key normalization in transformKey means an
 * audio-suffixed registration can land on a key that also has a default action.
 */
package com.bytedance.auto.lite.voiceorders

import android.content.Intent
import android.net.Uri
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.Utils
import com.bytedance.cube.launch.lifecycle.LifecycleMgr
import org.greenrobot.eventbus.EventBus

object VoiceTriggerManager {
    private const val TAG = "VoiceTriggerManager"
    /**
     * Immutable, so these built-in actions always run for their keys no matter what callers
     * register or remove.
     */
    private val defaultOrdersMap by lazy { createDefaultOrdersMap() }
    /**
     * Mutable and process-wide; entries replaced or removed through putOrders or resetOrdersMap
     * stay that way, because the lazy builder never runs again.
     */
    val mapOrderAction by lazy { createVoiceTriggerMap() }

    fun getTriggerByOrder() = mapOrderAction

    /**
     * Several entries post a LiveVoiceEvent after the broadcast, so listeners inside the app react
     * as well as the external receiver.
     */
    internal fun createDefaultOrdersMap() = mapOf<String, () -> Unit>("LIKE" to {
        DefaultUgeOperation.sendDouYinUgcBroadCast("snssdk1128_SDK://control/digg")
        EventBus.getDefault().post(LiveVoiceEvent(2))
    }, "DISLIKE" to {
        DefaultUgeOperation.sendDouYinUgcBroadCast("snssdk1128_SDK://control/undigg")
    }, "FOLLOW" to {
        DefaultUgeOperation.sendDouYinUgcBroadCast("snssdk1128_SDK://control/follow")
        EventBus.getDefault().post(LiveVoiceEvent(3))
    }, "CANCEL_FOLLOW" to {
        DefaultUgeOperation.sendDouYinUgcBroadCast("snssdk1128_SDK://control/unfollow")
        EventBus.getDefault().post(LiveVoiceEvent(4))
    }, "OPEN_COMMENTS" to {
        DefaultUgeOperation.sendDouYinUgcBroadCast("snssdk1128_SDK://control/open_comment")
    }, "CLOSE_COMMENTS" to {
        DefaultUgeOperation.sendDouYinUgcBroadCast("snssdk1128_SDK://control/close_comment")
    }, "CLOSE_火山车娱" to {
        // Goes back through performOperation, so the pause only happens if some caller has
        // registered a "PAUSE" action in mapOrderAction.
        performOperation("PAUSE")
        LifecycleMgr.finishAllActivity()
    }, "QUIT_LIVE" to {
        EventBus.getDefault().post(LiveVoiceEvent(1))
    }, "EXIT_FULL_SCREEN" to {
        sendBroadCastForCloseDouYin()
    })

    /**
     * Both "OPEN_音频" and "OPEN_本地资讯" open the same deep link, and so do the two live entries.
     */
    internal fun createVoiceTriggerMap() = mutableMapOf<String, () -> Unit>().apply {
        this["OPEN_抖音"] = {
            Utils.safeStartActivityByLink("byted://deeplink/aweme")
        }
        this["OPEN_西瓜视频"] = {
            Utils.safeStartActivityByLink("byted://deeplink/immerse?from_category=xigua_video", Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        this["OPEN_音频"] = {
            Utils.safeStartActivityByLink("byted://deeplink/immerse?from_category=built_in&category=local_news&list_name=本地资讯", Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        this["OPEN_懂车帝"] = {
            Utils.safeStartActivityByLink("byted://deeplink/immerse?from_category=motor_guide", Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        this["CLOSE_抖音"] = {
            sendBroadCastForCloseDouYin()
        }
        this["OPEN_HOMEPAGE"] = {
            gotoMainScreen()
        }
        this["OPEN_抖音热榜"] = {
            Utils.safeStartActivityByLink("byted://deeplink/hot_immerse", Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        this["OPEN_本地资讯"] = {
            Utils.safeStartActivityByLink("byted://deeplink/immerse?from_category=built_in&category=local_news&list_name=本地资讯", Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        this["OPEN_火山车娱"] = {
            Utils.safeStartActivityByLink("byted://deeplink/main")
        }
        this["OPEN_相册"] = {
            Utils.safeStartActivityByLink("byted://deeplink/capture?type=album&action=open")
        }
        this["OPEN_CAMERA"] = {
            Utils.safeStartActivityByLink("byted://deeplink/capture?type=camera&mode=image")
        }
        this["OPEN_智能拍摄"] = {
            Utils.safeStartActivityByLink("byted://deeplink/capture?type=camera&mode=smart")
        }
        this["TAKE_VIDEO"] = {
            Utils.safeStartActivityByLink("byted://deeplink/capture?pending=video")
        }
        this["TAKE_PHOTO"] = {
            Utils.safeStartActivityByLink("byted://deeplink/capture?type=camera&mode=image&pending=photo")
        }
        this["OPEN_直播"] = {
            Utils.safeStartActivityByLink("byted://deeplink/live?from=speech")
        }
        this["OPEN_抖音直播"] = {
            Utils.safeStartActivityByLink("byted://deeplink/live?from=speech")
        }
        this["CLOSE_直播"] = {
            sendBroadCastForCloseLive()
        }
    }

    fun gotoMainScreen() {
        // Does nothing when no activity is resumed; starting from that activity avoids needing a
        // new-task flag.
        LifecycleMgr.resumedActivity?.let {
            LogUtils.d(TAG, "gotoMainScreen(), from: $it")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("byted://deeplink/main"))
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            it.startActivity(intent)
        }
    }

    fun performOperation(semantic: String) {
        // Example: "SEARCH_weather" searches for "weather"; a search command never reaches either
        // map.
        if (semantic.startsWith("SEARCH_")) search(semantic.substring("SEARCH_".length))
        else {
            // Both the registered action and the default action run for the same order
            mapOrderAction[semantic]?.invoke()
            // Runs after the registered action, so a key present in both maps, such as "FOLLOW",
            // performs two actions.
            defaultOrdersMap[semantic]?.invoke()
        }
    }

    /**
     * Replaces any existing entry for the normalized key. For example, registering "FOLLOW_AUDIO"
     * stores the action under "FOLLOW".
     */
    fun putOrders(key: String, action: () -> Unit) {
        mapOrderAction.put(transformKey(key)) {
            action()
        }
    }

    /**
     * "OPEN_HOMEPAGE" is restored to its built-in behavior. Any other key is simply removed, and
     * that includes built-in entries like "OPEN_抖音", which are then gone for the rest of the
     * process.
     */
    fun resetOrdersMap(key: String) {
        if (key == "OPEN_HOMEPAGE") {
            putOrders(key) {
                gotoMainScreen()
            }
        } else {
            mapOrderAction.remove(transformKey(key))
        }
    }

    private fun search(key: String) {
        LogUtils.d(TAG, "voice search: $key")
        Utils.safeStartActivityByLink("byted://deeplink/search?key=$key")
    }

    /**
     * Only these four audio keys are renamed; every other key passes through unchanged.
     */
    private fun transformKey(key: String) = when (key) {
        "COLLECT_AUDIO" -> "COLLECT"
        "CANCEL_COLLECT_AUDIO" -> "CANCEL_COLLECT"
        "FOLLOW_AUDIO" -> "FOLLOW"
        "CANCEL_FOLLOW_AUDIO" -> "CANCEL_FOLLOW"
        else -> key
    }

    /**
     * Implicit broadcast that carries its target command as the intent's data URI; receivers must
     * match both the action and the data.
     */
    internal fun sendBroadCastForCloseDouYin() {
        AUtils.application.sendBroadcast(
            Intent("bytedance.intent.action.VOICE_CMD", Uri.parse("snssdk1128_SDK://control/aweme_close"))
        )
    }

    /**
     * Implicit broadcast identified by its action alone, with no data.
     */
    internal fun sendBroadCastForCloseLive() {
        AUtils.application.sendBroadcast(
            Intent("com.bytedance.byteautoservice.action.live_close")
        )
    }
}

/*
 * Parses a voice-control URI, decides whether the command it names may run, and forwards it,
 * mostly as an event on the default EventBus. dispatch passes straight to handleSchema. That
 * method first drops everything while the car's speed environment forbids video, then takes the
 * URI path as the command and asks shouldIntercept to apply the flags from
 * VideoControlRouter.restrictionsByCommand. A command that passes becomes a VoiceControlEvent
 * whose type matches the cases VideoControlRouter.handleEvent switches on. Otherwise it becomes a
 * BackEvent or another bus event, or, for go_to_detail, a direct activity start.
 */
package com.ss.android.ugc.aweme.carplay.voicecontrol

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.bytedance.common.utility.Logger
import com.ss.android.base.thread.executor.UiExecutor
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.carplay.CarplayController
import com.ss.android.ugc.aweme.carplay.main.CarPlayConstants
import com.ss.android.ugc.aweme.detail.ui.DetailActivity
import com.ss.android.ugc.aweme.privacy.PrivacyPolicyHelper
import com.ss.android.ugc.aweme.utils.AudioManagerHelper
import com.ss.android.ugc.aweme.utils.EventBusUtils
import com.ss.android.ugc.aweme.utils.childmode.ChildModeUtils
import org.greenrobot.eventbus.EventBus

class VoiceControlDispatcher {
    private val TAG = "VoiceControl"

    /**
     * Returns true when the command must be dropped. The path starts with '/', so substring(1)
     * yields the command; for example "/next_feed" gives "next_feed". A command missing from the
     * map throws IllegalArgumentException, which propagates out of dispatch to its caller.
     */
    private fun shouldIntercept(path: String): Boolean {
        val subPath = path.substring(1)
        if (!VideoControlRouter.restrictionsByCommand.containsKey(subPath)) {
            Logger.e(TAG, "$subPath has not been registered!")
            throw IllegalArgumentException("$subPath has not been registered!")
        }

        // The checks run in a fixed order: privacy agreement (flag 0), child mode (flag 1), then
        // the car check (flag 2). The first one that blocks returns true.
        if (!PrivacyPolicyHelper.agreed) {
            VideoControlRouter.restrictionsByCommand.getOrElse(subPath) { VideoControlRouter.defaultRestrictions }.let {
                if (it[0]) {
                    Logger.d(TAG, "Hook VoiceHelper. $subPath is not supported while privacy policy hasn't been agreed.")
                    return true
                }
            }
        }

        ChildModeUtils.getInstance().let {
            if (it.isChildMode()) {
                VideoControlRouter.restrictionsByCommand.getOrElse(subPath) { VideoControlRouter.defaultRestrictions }
                    .let { restriction ->
                        if (restriction[1]) {
                            Logger.d(TAG, "Hook VoiceHelper. $subPath is not supported in child mode")
                            return true
                        }
                    }
            }
        }

        // The car check is recorded only when neither earlier check intercepted, and always before
        // flag 2 is read.
        CarModelDetector.recordCarCheck("superappv2")
        VideoControlRouter.restrictionsByCommand.getOrElse(subPath) { VideoControlRouter.defaultRestrictions }
            .let {
                if (it[2]) {
                    Logger.d(TAG, "Hook VoiceHelper. $subPath is not supported while privacy policy hasn't been agreed.")
                    return true
                }
            }

        // Reaching here means no flag blocked this command in the current state.
        return false
    }

    private fun handleSchema(schema: String) {
        // getCarplayEnv() and getSpeedEnv() are each null-checked before the speed test; if either
        // is null, speed does not block the command. The test comes before parsing, so at a
        // forbidden speed every command, including pause and back, is dropped.
        if (CarplayController.getCarplayEnv() != null && CarplayController.getCarplayEnv().getSpeedEnv() != null && CarplayController.getCarplayEnv()
                .getSpeedEnv().isVideoForbidden(AwemeApplication.getApplication())
        ) {
            Logger.d(TAG, "speed too high, video play is forbidden")
            return
        }

        // Uri.parse keeps the query out of the path. For "<sdk>://control/play_feed?index=3" the
        // host is control, the path is "/play_feed", and index is read separately. A path with a
        // trailing slash would not match any registered command and would throw in
        // shouldIntercept.
        val uri = Uri.parse(schema)
        val path = uri.path
        // A null or empty path returns here, before shouldIntercept would call substring(1) on it.
        // The !! below relies on this check.
        if (TextUtils.isEmpty(path)) return
        if (shouldIntercept(path!!)) return

        val fullPath = path.substring(1)

        Logger.d(TAG, "voice control path: $fullPath")

        // Most branches post a VoiceControlEvent carrying the command as its type and the original
        // URI. A registered command without a branch here, such as volume_up, passes the checks
        // and then does nothing.
        when (fullPath) {
            "go_to_recommend" -> {
                val event = VoiceControlEvent()
                event.type = "go_to_recommend"
                event.uri = schema
                EventBus.getDefault().post(event)
                return
            }
            "play_feed" -> {
                // index is added only when the query has it, so the router sees no key for a URI
                // without one. The value stays text and is parsed to an Int by the router.
                val params = HashMap<String, String>()
                val index: String? = uri.getQueryParameter("index")
                if (index != null) {
                    Logger.d("VoiceControl", "play feed, index: $index ");
                    params.put("index", index)
                }
                val event = VoiceControlEvent()
                event.type = "play_feed"
                event.uri = schema
                event.params = params
                EventBus.getDefault().post(event)
                return
            }
            "follow" -> {
                val event = VoiceControlEvent()
                event.type = "follow"
                event.uri = schema
                EventBus.getDefault().post(event)
                return
            }
            "search" -> {
                // search is sent in three steps: a BackEvent now, a switch to the search tab after
                // 400 ms, and the search itself after 1500 ms. The growing delays make them arrive
                // on the UI executor in that order.
                EventBus.getDefault().post(BackEvent())

                val childParams = HashMap<String, String>()
                childParams.put("tab", "search")
                val event2 = VoiceControlEvent()
                event2.type = "switch_tab"
                // This switch_tab URI is built here rather than taken from the incoming one, and
                // the tab is also given in params.
                event2.uri = CarModelDetector.getSdkName() + "://control/switch_tab?tab=search"
                event2.params = childParams
                UiExecutor.postDelayed(object : Runnable {
                    override fun run() {
                        EventBusUtils.post(event2)
                    }
                }, 400)


                val params = HashMap<String, String>()
                val keyword = uri.getQueryParameter("keyword")
                Logger.i(TAG, "search keyword: " + keyword);
                // A missing keyword is sent as an empty string, so the params map never holds
                // null.
                params.put("keyword", keyword ?: "")

                val event1 = VoiceControlEvent()
                event1.type = "search"
                event1.uri = schema
                event1.params = params
                UiExecutor.postDelayed(Runnable {
                    EventBusUtils.post(event1)
                }, 1500)
                return
            }
            "undigg" -> {
                val event = VoiceControlEvent()
                event.type = "undigg"
                event.uri = schema
                EventBus.getDefault().post(event)
                return
            }
            "auto_play_open" -> {
                val event = VoiceControlEvent()
                event.type = "auto_play_open"
                event.uri = schema
                EventBus.getDefault().post(event)
                return
            }
            "auto_play_stop" -> {
                val event = VoiceControlEvent()
                event.type = "auto_play_stop"
                event.uri = schema
                EventBus.getDefault().post(event)
                return
            }
            "go_to_detail" -> {
                // id is passed on as is, even when the query lacks it. label falls back to "web"
                // when missing or empty and is sent as the refer extra.
                val id = uri.getQueryParameter("id")
                val application = AwemeApplication.getApplication()
                val context = application.baseContext
                val intent = Intent(context, DetailActivity::class.java)
                var from = uri.getQueryParameter("label")
                if (TextUtils.isEmpty(from)) {
                    from = "web"
                }
                intent.putExtra("refer", from)
                intent.putExtra("id", id)
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application, not from an activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AwemeApplication.getApplication().startActivity(intent)
                return
            }
            "go_to_teen" -> {
                val event = VoiceControlEvent()
                event.type = "go_to_teen"
                event.uri = schema
                EventBus.getDefault().post(event)
                return
            }
            "go_to_follow" -> {
                val event = VoiceControlEvent()
                event.type = "go_to_follow"
                event.uri = schema
                EventBus.getDefault().post(event)
                return
            }
            "unfollow" -> {
                val event = VoiceControlEvent()
                event.type = "unfollow"
                event.uri = schema
                EventBus.getDefault().post(event)
                return
            }
            "go_to_nearby" -> {
                val event = VoiceControlEvent()
                event.type = "go_to_nearby"
                event.uri = schema
                EventBus.getDefault().post(event)
                return
            }

            "previous_feed" -> {
                Logger.d(TAG, "previous isGainFocus values is : ${AudioManagerHelper.isGainFocus}")
                if ("Changan" == "Datong") {
                    if (!AudioManagerHelper.isGainFocus) {
                        return
                    }
                }
                Logger.d(TAG, "previous feed")
                val event = VoiceControlEvent()
                event.type = "previous_feed"
                event.uri = schema
                EventBus.getDefault().post(event)
                return;
            }
            "previous_page" -> {
                val event = VoiceControlEvent()
                event.type = "previous_page"
                event.uri = schema
                EventBus.getDefault().post(event)
                return

            }
            "resume_play" -> {
                Logger.d(TAG, "resume isGainFocus values is : ${AudioManagerHelper.isGainFocus}")
                if ("Changan" == "Datong") {
                    if (!AudioManagerHelper.isGainFocus) {
                        return
                    }
                }
                Logger.d(TAG, "resume play");
                val event = VoiceControlEvent()
                event.type = "resume_play"
                event.uri = schema
                EventBus.getDefault().post(event)
                return
            }
            "pause_play" -> {
                val event = VoiceControlEvent()
                event.type = "pause_play"
                event.uri = schema
                EventBus.getDefault().post(event)
                // After the event is posted, demandPauseByUser is also called on
                // AudioManagerHelper, so the pause reaches the audio helper as well as the bus
                // subscribers.
                AudioManagerHelper.getInstance().demandPauseByUser()
                return
            }
            "back" -> {
                // back carries no VoiceControlEvent, only the BackEvent marker.
                EventBus.getDefault().post(BackEvent())
                return
            }
            "digg" -> {
                val event = VoiceControlEvent()
                event.type = "digg"
                event.uri = schema
                EventBus.getDefault().post(event)
                return
            }
            "aweme" -> {
                // aweme is registered and checked but performs no action here.
                return
            }
            "close_comment" -> {
                val event = VoiceControlEvent()
                event.type = "close_comment"
                event.uri = schema
                EventBus.getDefault().post(event)
                return
            }
            "aweme_close" -> {
                // A CarPlayConstants instance itself is posted as the bus event, not a
                // VoiceControlEvent.
                val event = CarPlayConstants()
                EventBus.getDefault().post(event)
                return
            }
            "next_feed" -> {
                Logger.d(TAG, "next isGainFocus values is : ${AudioManagerHelper.isGainFocus}")
                if ("Changan" == "Datong") {
                    if (!AudioManagerHelper.isGainFocus) {
                        return
                    }
                }
                Logger.d(TAG, "next feed ");
                val event = VoiceControlEvent()
                event.type = "next_feed"
                event.uri = schema
                EventBus.getDefault().post(event)
                return
            }
            "next_page" -> {
                val event = VoiceControlEvent()
                event.type = "next_page"
                event.uri = schema
                EventBus.getDefault().post(event)
                return
            }
            "open_comment" -> {
                val event = VoiceControlEvent()
                event.type = "open_comment"
                event.uri = schema
                EventBus.getDefault().post(event)
                return
            }
        }
    }

    /**
     * Public entry point. It throws IllegalArgumentException for an unregistered command;
     * otherwise it returns nothing, whether the command ran or was dropped.
     */
    fun dispatch(schema: String) {
        handleSchema(schema)
    }
}

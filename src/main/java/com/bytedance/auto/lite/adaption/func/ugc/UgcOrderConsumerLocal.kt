/*
 * Adapts caller-supplied Runnables to IUgcOperation so a screen can handle actions itself once
 * registered with UgcCtrl. Each callback posts its Runnable to the main looper and then reports an
 * event_voice_ctrl event tagged ugc, with the audio or video target and an action name. A callback
 * whose Runnable is null does nothing and reports nothing. Extending Handler gives the post calls
 * their main-thread target.
 */
package com.bytedance.auto.lite.adaption.func.ugc

import android.os.Handler
import android.os.Looper

import com.bytedance.auto.lite.base.applog.EventReporter

/**
 * Every Runnable defaults to null, so a caller passes only the actions its screen supports, for
 * example just like and unlike.
 */
class UgcOrderConsumerLocal(private val isAudio: Boolean,
    private val like : Runnable? = null,
    private val unlike : Runnable? = null,
    private val star : Runnable? = null,
    private val unstar : Runnable? = null,
    private val follow : Runnable? = null,
    private val unfollow : Runnable? = null,
    private val commentOpen: Runnable? = null,
    private val commentClose: Runnable? = null,
    ) : Handler(Looper.getMainLooper()), IUgcOperation {

    /**
     * Fixed at construction from isAudio: true gives audio and false gives video, sent as the
     * target field.
     */
    private val mTarget = if (isAudio) "audio" else "video"
    companion object {
        /**
         * Matches the three entries, type, target and action, that each report puts in its map.
         */
        private const val REPORT_MAP_CAPACITY = 3
    }

    override fun onStar() {
        this.star?.let {
            // post only queues the Runnable, so when called on the main thread, as UgcCtrl's
            // receiver is, the report below runs first.
            post(it)
            // Inside this lambda it is the report map, not the Runnable.
            EventReporter.report("event_voice_ctrl", REPORT_MAP_CAPACITY) {
                it["type"] = "ugc"
                it["target"] = mTarget
                it["action"] = "ugc_star"
            }
        }
    }

    override fun onUnstar() {
        this.unstar?.let {
            post(it)
            EventReporter.report("event_voice_ctrl", REPORT_MAP_CAPACITY) {
                it["type"] = "ugc"
                it["target"] = mTarget
                it["action"] = "ugc_unstar"
            }
        }
    }

    override fun onFollow() {
        this.follow?.let {
            post(it)
            EventReporter.report("event_voice_ctrl", REPORT_MAP_CAPACITY) {
                it["type"] = "ugc"
                it["target"] = mTarget
                it["action"] = "ugc_follow"
            }
        }
    }

    override fun onUnfollow() {
        this.unfollow?.let {
            post(it)
            EventReporter.report("event_voice_ctrl", REPORT_MAP_CAPACITY) {
                it["type"] = "ugc"
                it["target"] = mTarget
                it["action"] = "ugc_unfollow"
            }
        }
    }

    override fun onLike() {
        this.like?.let {
            post(it)
            EventReporter.report("event_voice_ctrl", REPORT_MAP_CAPACITY) {
                it["type"] = "ugc"
                it["target"] = mTarget
                it["action"] = "ugc_like"
            }
        }
    }

    override fun onUnlike() {
        this.unlike?.let {
            post(it)
            EventReporter.report("event_voice_ctrl", REPORT_MAP_CAPACITY) {
                it["type"] = "ugc"
                it["target"] = mTarget
                it["action"] = "ugc_unlike"
            }
        }
    }

    override fun onCommentOpen() {
        this.commentOpen?.let {
            post(it)
            EventReporter.report("event_voice_ctrl", REPORT_MAP_CAPACITY) {
                it["type"] = "ugc"
                it["target"] = mTarget
                // Comment open and close report as ugc_show_comment and ugc_hide_comment, unlike
                // the other action names.
                it["action"] = "ugc_show_comment"
            }
        }
    }

    override fun onCommentClose() {
        this.commentClose?.let {
            post(it)
            EventReporter.report("event_voice_ctrl", REPORT_MAP_CAPACITY) {
                it["type"] = "ugc"
                it["target"] = mTarget
                it["action"] = "ugc_hide_comment"
            }
        }
    }
}

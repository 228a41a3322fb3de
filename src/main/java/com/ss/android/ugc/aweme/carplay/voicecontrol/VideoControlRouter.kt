/*
 * Maps each voice command to restriction flags and turns a received VoiceControlEvent into calls
 * on the feed panel and the shared PlayerController. VoiceControlDispatcher reads
 * restrictionsByCommand to decide whether a command is dropped, and handleEvent acts on events
 * whose type is one of the command names. Playback commands go to PlayerController, feed and page
 * moves go to the panel, and interaction commands go to the current video holder when there is
 * one. The URL fields are computed once, when the object is first used, from the SDK name returned
 * by CarModelDetector.
 */
package com.ss.android.ugc.aweme.carplay.voicecontrol

import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel
import com.ss.android.ugc.aweme.player.PlayerController

object VideoControlRouter {
    /**
     * Each URL uses the SDK name as its scheme, followed by //control/ and the command name. The
     * ones ending in '?' expect a query string to be appended.
     */
    private val awemeUrl = CarModelDetector.getSdkName() + "://control/aweme"
    private val awemeCloseUrl = CarModelDetector.getSdkName() + "://control/aweme_close"
    private val resumePlayUrl = CarModelDetector.getSdkName() + "://control/resume_play"
    private val pausePlayUrl = CarModelDetector.getSdkName() + "://control/pause_play"
    private val previousFeedUrl = CarModelDetector.getSdkName() + "://control/previous_feed"
    private val nextFeedUrl = CarModelDetector.getSdkName() + "://control/next_feed"
    private val playFeedUrl = CarModelDetector.getSdkName() + "://control/play_feed?"
    private val previousPageUrl = CarModelDetector.getSdkName() + "://control/previous_page"
    private val nextPageUrl = CarModelDetector.getSdkName() + "://control/next_page"
    private val backUrl = CarModelDetector.getSdkName() + "://control/back"
    private val searchUrl = CarModelDetector.getSdkName() + "://control/search?keyword=%s"
    private val historyRecordUrl = CarModelDetector.getSdkName() + "://control/history_record"
    private val volumeUpUrl = CarModelDetector.getSdkName() + "://control/volume_up"
    private val volumeDownUrl = CarModelDetector.getSdkName() + "://control/volume_down"
    private val openCollectionUrl = CarModelDetector.getSdkName() + "://control/open_collection"
    private val switchTabUrl = CarModelDetector.getSdkName() + "://control/switch_tab?"

    private val diggUrl = CarModelDetector.getSdkName() + "://control/digg"
    private val followUrl = CarModelDetector.getSdkName() + "://control/follow"
    private val unfollowUrl = CarModelDetector.getSdkName() + "://control/unfollow"
    private val openCommentUrl = CarModelDetector.getSdkName() + "://control/open_comment"
    private val closeCommentUrl = CarModelDetector.getSdkName() + "://control/close_comment"

    private val autoPlayOpenUrl = CarModelDetector.getSdkName() + "://control/auto_play_open"
    private val autoPlayStopUrl = CarModelDetector.getSdkName() + "://control/auto_play_stop"

    // Flags per command: [0] blocked before the privacy policy is agreed, [1] blocked in child mode, [2] blocked after the car check
    val defaultRestrictions = listOf(java.lang.Boolean.valueOf(true), java.lang.Boolean.valueOf(false), java.lang.Boolean.valueOf(false))
    /**
     * Blocked before the privacy policy is agreed and in child mode, but never by the car check.
     */
    private val interactionRestrictions = listOf(java.lang.Boolean.valueOf(true), java.lang.Boolean.valueOf(true), java.lang.Boolean.valueOf(false))
    /**
     * All three flags are set, so shouldIntercept returns true for such a command at whichever
     * check it reaches first.
     */
    private val fullRestrictions = listOf(java.lang.Boolean.valueOf(true), java.lang.Boolean.valueOf(true), java.lang.Boolean.valueOf(true))

    /**
     * Keys are the URI path without its leading slash. shouldIntercept throws for any path missing
     * here, so a new command must be added to this map before the dispatcher accepts it. Each
     * value is one of the three shared lists above, indexed as described on defaultRestrictions.
     */
    val restrictionsByCommand = mapOf(
        "aweme" to defaultRestrictions,
        "aweme_close" to defaultRestrictions,
        "resume_play" to defaultRestrictions,
        "pause_play" to defaultRestrictions,
        "previous_feed" to defaultRestrictions,
        "next_feed" to defaultRestrictions,
        "play_feed" to defaultRestrictions,
        "previous_page" to defaultRestrictions,
        "next_page" to defaultRestrictions,
        "back" to defaultRestrictions,
        "history_record" to defaultRestrictions,
        "volume_up" to defaultRestrictions,
        "volume_down" to defaultRestrictions,
        "open_collection" to defaultRestrictions,
        "go_to_teen" to defaultRestrictions,
        "go_to_nearby" to defaultRestrictions,
        "go_to_detail" to defaultRestrictions,
        "auto_play_open" to defaultRestrictions,
        "auto_play_stop" to defaultRestrictions,
        "search" to fullRestrictions,
        "digg" to interactionRestrictions,
        "undigg" to interactionRestrictions,
        "switch_tab" to interactionRestrictions,
        "open_comment" to interactionRestrictions,
        "close_comment" to interactionRestrictions,
        "go_to_follow" to interactionRestrictions,
        "go_to_recommend" to interactionRestrictions,
        "follow" to interactionRestrictions,
        "unfollow" to interactionRestrictions
    )

    /**
     * Acts on one event whose type is a command name. Types with no branch below, such as back,
     * go_to_teen or switch_tab, fall through the when and are ignored.
     */
    fun handleEvent(event: VoiceControlEvent, panel: BaseListFragmentPanel) {
        val type = event.type
        val params = event.params
        Logger.i("VideoPlayFlow", "handleVideoAction, event type: $type")

        // If the player has been released, the panel starts the current item again. Otherwise the
        // existing player is resumed.
        fun playVideo() {
            if (PlayerController.isReleased) {
                panel.playCurrent()
            } else {
                PlayerController.resume(true, true)
            }
        }

        // The resource flag chooses between the combined behaviour (restart when released, else
        // resume) and a plain resume. The flag is read on each call, not cached.
        val defaultShouldPlayCall = {
            if (AwemeApplication.getApplication()
                    .resources.getBoolean(R.bool.should_voice_control_combined_resume_and_play)
            )
                playVideo()
            else {
                PlayerController.resume(true, true)
            }
        }

        // The previous/next feed and previous/next page commands map to the same two panel calls.
        when (type) {
            "resume_play" -> defaultShouldPlayCall.invoke()
            "pause_play" ->
                PlayerController.pauseByUser(true, true)
            "previous_feed" -> panel.showPrevious()
            "next_feed" -> panel.showNext()
            "play_feed" -> if (params != null) {
                // The dispatcher leaves "index" out when the query lacks it. A missing or
                // non-numeric index is ignored.
                params["index"]?.toIntOrNull()?.let { panel.showFeedAt(it) }
            }
            "previous_page" -> panel.showPrevious()
            "next_page" -> panel.showNext()
            "digg" -> panel.currentVideoHolder()?.clickDiggIfNotDigged()
            "undigg" -> panel.currentVideoHolder()?.clickUndigg()
            "open_comment" -> panel.currentVideoHolder()?.clickComment()
            "close_comment" -> {
                panel.currentViewHolder
                // Closing comments is done by posting a refresh event through VideoViewHolder, not
                // through a call on the current holder.
                VideoViewHolder.postRefreshEvent()
            }
            "follow" -> panel.currentVideoHolder()?.performFollow()
            "unfollow" -> panel.currentVideoHolder()?.performUnFollow()
            "auto_play_open" -> panel.currentVideoHolder()?.showAlreadyCarousel()
            "auto_play_stop" -> panel.currentVideoHolder()?.onCancelCarousel()
        }
    }
}

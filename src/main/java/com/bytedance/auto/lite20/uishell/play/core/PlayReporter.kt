/*
 * Tracks playback of items in a media list and sends paired play and over analytics events through
 * EventReporter. The init observers and bindPlayer keep the list context, root id, progress
 * percent, speed, resolution and a per-second play timer up to date. reportPlay and reportOver
 * take turns through the event field, so each play is reported once before its matching over.
 * reportPlay copies the current context into the nextOver fields, and reportOver sends those
 * copies, so an over describes the item that was started even if the list context changed
 * meanwhile. Progress, timing and completion-driven overs only work after bindPlayer is called.
 */
package com.bytedance.auto.lite20.uishell.play.core

import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.uishell.play.PlaybackStatus
import com.bytedance.auto.lite20.uishell.play.core.PlayReporter.PlayEvent.EVENT_VIDEO_OVER
import com.bytedance.auto.lite20.uishell.play.core.PlayReporter.PlayEvent.EVENT_VIDEO_OVER_AUTO
import com.bytedance.auto.lite20.uishell.play.core.PlayReporter.PlayEvent.EVENT_VIDEO_PLAY
import com.bytedance.auto.lite20.uishell.play.core.PlayReporter.PlayEvent.EVENT_VIDEO_PLAY_AUTO
import com.bytedance.auto.lite20.uishell.play.core.medialist.IMediaListMgr
import com.bytedance.auto.lite20.uishell.play.core.player.IMediaPlayer
import com.bytedance.cube.launch.applog.EventReporter
import com.ss.ttvideoengine.model.VideoRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.TimeUnit

class PlayReporter(
    private val scope: CoroutineScope,
    private val mediaListMgr: IMediaListMgr
) {

    /*
            Event Name               Is Auto
        1.  EVENT_VIDEO_PLAY         false
        2.  EVENT_VIDEO_OVER         false
        3.  EVENT_VIDEO_PLAY_AUTO    true
        4.  EVENT_VIDEO_OVER_AUTO    true
    */
    private var event = EVENT_VIDEO_OVER
    /**
     * Picks the auto or manual play event for the next reportPlay; reset to true after each play,
     * so only a mark or a report-info rule makes a play manual.
     */
    private var nextPlayIsAuto = true
    /**
     * Set by reportOver when the over did not come from completion, and read by the next auto play
     * to choose manual_scroll over auto_scroll.
     */
    private var nextPlayIsManual = false

    /**
     * Counters in whole seconds, cleared after each over report.
     */
    private var playBackground = 0
    private var duration = 0
    /**
     * Highest progress percent seen for the current item, kept between 1 and 100 once set; it only
     * grows, so seeking back does not lower it.
     */
    private var pct = 0
    private var speed = ""
    private var resolution = ""

    private fun report(
        map: Map<String, Any>,
        eventName: String
    ) {
        LogUtils.d(TAG, "PlayReporter:\nEvent: $eventName\nParams: ${map.toPrintableString()}")

        // Copies each entry of the map into the event's JSON payload.
        EventReporter.report(eventName) { json ->
            map.entries.forEach { (k, v) -> json.put(k, v) }
        }
    }

    /**
     * Item id of the first entry in the play list, or empty when the list is empty.
     */
    private var rootGid = ""
    private val currentReportInfoMap = mutableMapOf<String, Any>()
    private var currentMediaListId = ""

    init {
        mediaListMgr.repoIdLiveData.observeForever { mediaListId ->
            if (currentMediaListId != mediaListId) {
                currentMediaListId = mediaListId
                currentReportInfoMap.clear()
                updateReportInfo(mediaListMgr.repo.reportInfo)
            }
        }

        mediaListMgr.playListLiveData.observeForever { list ->
            rootGid = list.getOrNull(0)?.itemId ?: ""
        }
    }

    // Ticks once per second while playing, counting played and background seconds
    private val timerOfPlay: Flow<Unit> =
        flow<Unit> {
            // The first tick comes after one full second, so a play shorter than a second counts
            // zero.
            delay(1000)
            while (true) {
                emit(Unit)
                delay(1000)
            }
        }.onEach {
            // Every tick adds to duration, but playBackground only grows while the app is not in
            // the foreground, so it never exceeds duration.
            duration++
            if (!AUtils.isAppForeground) {
                playBackground++
            }
        }

    private var timerJob: Job? = null
    internal fun bindPlayer(player: IMediaPlayer) {
        player.playbackStatus
            .observeForever { status ->
                if (status == PlaybackStatus.PLAYING) {
                    // Cancelling first keeps a repeated PLAYING status from running two timers and
                    // double counting; any other status pauses counting without clearing it.
                    timerJob?.cancel()
                    timerJob = timerOfPlay.launchIn(scope)
                } else {
                    timerJob?.cancel()
                }
            }
        player.position
            .observeForever { pos ->
                val duration = player.duration.value

                if (duration != null && duration > 0) {
                    val max = 100
                    val min = 1
                    // Example: pos 30000 of duration 120000 gives 25; pos 0 gives 0, raised to 1.
                    val newPct = (pos.coerceAtLeast(0) * 100 / duration)
                        .coerceAtLeast(min)
                        .coerceAtMost(max)
                    if (pct < newPct) {
                        pct = newPct
                    }
                }
            }
        player.currentPlaySpeed
            .observeForever { speed = it.toString() }
        player.currentResolution
            .observeForever { resolution = it.toString(VideoRef.TYPE_VIDEO) }

        player.completion
            .observeUnSticky {
                // A completed item counts as an auto over, which leaves nextPlayIsManual false for
                // the following play.
                reportOver(isAuto = true)
            }
    }

    /**
     * Example: 5 seconds becomes 5000.
     */
    private fun Int.toMillis(): Long {
        return TimeUnit.SECONDS.toMillis(this.toLong())
    }

    /**
     * Context captured by reportPlay for the item now playing, so reportOver reports that item's
     * values.
     */
    private var nextOverEnterFrom = DEFAULT_UNDEFINED_VALUE
    private var nextOverCategoryName = DEFAULT_UNDEFINED_VALUE
    private var nextOverPageName = DEFAULT_UNDEFINED_VALUE
    private var nextOverRootGid = DEFAULT_UNDEFINED_VALUE
    private var nextOverMediaId = DEFAULT_UNDEFINED_VALUE
    private var nextOverSource = DEFAULT_UNDEFINED_VALUE
    private var nextOverMediaType = DEFAULT_UNDEFINED_VALUE

    /**
     * Each getter falls back to the placeholder when the key is missing or null.
     */
    private val enterFrom
        get() = currentReportInfoMap[KEY_ENTER_FROM]?.toString() ?: DEFAULT_UNDEFINED_VALUE
    private val categoryName
        get() = currentReportInfoMap[KEY_CATEGORY_NAME]?.toString() ?: DEFAULT_UNDEFINED_VALUE
    private val pageName
        get() = currentReportInfoMap[KEY_PAGE_NAME]?.toString() ?: DEFAULT_UNDEFINED_VALUE

    private val durationMs
        get() = duration.toMillis()
    private val playBackgroundMs
        get() = playBackground.toMillis()

    internal fun reportOver(isAuto: Boolean = false) {
        // Only one over per play: a second call, or a call before any play, does nothing.
        if (event == EVENT_VIDEO_OVER || event == EVENT_VIDEO_OVER_AUTO) {
            return
        }

        // A play started with an empty id is never closed, and event stays in its play state.
        if (nextOverMediaId.isEmpty()) return

        // The over mirrors the auto flag of the play it closes.
        event = if (event.isAuto) { EVENT_VIDEO_OVER_AUTO } else { EVENT_VIDEO_OVER }
        nextPlayIsManual = !isAuto

        val map = mutableMapOf<String, Any>()
        map[KEY_ENTER_FROM] = nextOverEnterFrom
        map[KEY_CATEGORY_NAME] = nextOverCategoryName
        map[KEY_PAGE_NAME] = nextOverPageName
        map[KEY_ID] = nextOverMediaId
        map[KEY_SOURCE] = nextOverSource
        map[KEY_MEDIA_TYPE] = nextOverMediaType
        map[KEY_PCT] = pct
        map[KEY_DURATION] = durationMs
        map[KEY_PLAY_BACKGROUND] = playBackgroundMs
        map[KEY_SPEED] = speed
        // Resolution is only meaningful for video; other media types get the placeholder.
        map[KEY_RESOLUTION] = if (nextOverMediaType == VALUE_MEDIA_TYPE_VIDEO) {
            resolution
        } else {
            DEFAULT_UNDEFINED_VALUE
        }
        if (event.isAuto) {
            map[KEY_ROOT_GID] = nextOverRootGid
        }

        report(map, event.eventName)

        // Reset
        pct = 1
        duration = 0
        playBackground = 0
    }

    /**
     * Makes the next play manual and, when a real enter_from is given, uses it for that one play
     * only.
     */
    internal fun markNextPlayNotAutoAndUpdateReportInfo(reportInfo: Map<String, Any?>) {
        nextPlayIsAuto = false
        val pe = reportInfo[KEY_ENTER_FROM]?.toString()
        if (pe != null && pe != DEFAULT_UNDEFINED_VALUE) {
            markedPlayEnterFrom = pe
        }
    }

    private var markedPlayEnterFrom: String = DEFAULT_UNDEFINED_VALUE

    private fun reportClientShow() {
        // The exposure record belongs to the repo, so an id already shown is never sent again for
        // that repo, across plays and replays.
        val expoRecord = mediaListMgr.repo.exposureRecord
        val id = nextOverMediaId
        if (!expoRecord.contains(id)) {
            expoRecord.add(id)

            val map = mutableMapOf<String, Any>()
            map[KEY_ID] = id
            map[KEY_PAGE_NAME] = pageName
            map[KEY_CATEGORY_NAME] = categoryName
            map["show_from"] = 1
            map["type"] = "content"
            report(map, "client_show")
        }
    }
    internal fun reportPlay(
        playMediaId: String,
        playSource: String,
        playMediaType: String,
        index: Int
    ) {
        // Ignored while a play is still open, so a second start before an over is not reported.
        if (event == EVENT_VIDEO_PLAY || event == EVENT_VIDEO_PLAY_AUTO) {
            return
        }
        // Consumes the manual mark; later plays are auto unless marked again.
        event = if (nextPlayIsAuto) { EVENT_VIDEO_PLAY_AUTO } else { EVENT_VIDEO_PLAY }
        nextPlayIsAuto = true
        val enterFromSrc = markedPlayEnterFrom
        val enterFrom =
            if (enterFromSrc != DEFAULT_UNDEFINED_VALUE) {
                enterFromSrc
            } else {
                this.enterFrom
            }
        // The marked enter_from applies to a single play and is cleared here.
        markedPlayEnterFrom = DEFAULT_UNDEFINED_VALUE

        nextOverEnterFrom = enterFrom
        nextOverPageName = pageName
        nextOverCategoryName = categoryName
        nextOverRootGid = rootGid
        nextOverMediaId = playMediaId
        nextOverSource = playSource
        nextOverMediaType = playMediaType

        // An auto play after a user-triggered over reports manual_scroll; after a completion it
        // reports auto_scroll.
        val enterMethod =
            if (nextPlayIsManual) {
                VALUE_MANUAL_SCROLL
            } else {
                VALUE_AUTO_SCROLL
            }
        nextPlayIsManual = false

        // client_show is sent before the play event, using the id just stored in nextOverMediaId.
        reportClientShow()

        val map = mutableMapOf<String, Any>()
        map[KEY_ENTER_FROM] = enterFrom
        map[KEY_CATEGORY_NAME] = categoryName
        map[KEY_PAGE_NAME] = pageName
        map[KEY_ID] = nextOverMediaId
        map[KEY_SOURCE] = nextOverSource
        map[KEY_MEDIA_TYPE] = nextOverMediaType
        // Manual plays carry the 1-based list position, e.g. index 0 becomes 1; auto plays carry
        // the root gid and enter method instead.
        if (!event.isAuto) {
            map[KEY_POSITION] = index + 1
        } else {
            map[KEY_ROOT_GID] = rootGid
            map[KEY_ENTER_METHOD] = enterMethod
        }

        report(map, event.eventName)
    }

    internal fun updateReportInfo(reportInfo: Map<String, Any>) {
        // Merges rather than replaces: keys missing from reportInfo keep their earlier values.
        currentReportInfoMap.putAll(reportInfo)

        LogUtils.d(
            TAG,
            "ReportInfo updated:" +
                    "\n\t$KEY_ENTER_FROM: $enterFrom" +
                    "\n\t$KEY_CATEGORY_NAME: $categoryName" +
                    "\n\t$KEY_PAGE_NAME: $pageName"
        )
        // A search entry plays automatically only for the AlbumSearch category; user home and pgc
        // entries make the next play manual; other sources leave the flag unchanged.
        when (enterFrom) {
            "click_search" -> {
                nextPlayIsAuto = categoryName == "AlbumSearch"
            }
            "click_user_home", "click_pgc" -> {
                nextPlayIsAuto = false
            }
        }
    }

    companion object {
        private const val TAG = "PlayReporter"

        /**
         * Placeholder sent for any context value that is unknown.
         */
        const val DEFAULT_UNDEFINED_VALUE = "Null"
        private const val VALUE_MEDIA_TYPE_VIDEO = "video"
        private const val KEY_ENTER_FROM = "enter_from"
        private const val KEY_CATEGORY_NAME = "category_name"
        private const val KEY_PAGE_NAME = "page_name"
        private const val KEY_ID = "group_id"
        private const val KEY_SOURCE = "source"
        private const val KEY_MEDIA_TYPE = "media_type"
        private const val KEY_PCT = "pct"
        private const val KEY_DURATION = "duration"
        private const val KEY_PLAY_BACKGROUND = "play_background"
        private const val KEY_RESOLUTION = "resolution"
        private const val KEY_SPEED = "speed"
        private const val KEY_POSITION = "position"

        private const val KEY_ROOT_GID = "root_gid"
        private const val KEY_ENTER_METHOD = "enter_method"
        private const val VALUE_AUTO_SCROLL = "auto_scroll"
        private const val VALUE_MANUAL_SCROLL = "manual_scroll"
    }

    /**
     * Formats the map for the debug log as one tab-indented key: value line per entry inside
     * braces.
     */
    private fun Map<String, Any>.toPrintableString(): String {
        val kvs = map { entry ->
            "\t${entry.key}: ${entry.value}\n"
        }

        val builder = StringBuilder("{\n")
        kvs.forEach { builder.append(it) }
        builder.append("}")

        return builder.toString()
    }

    /**
     * Analytics events with their wire names; isAuto tells the auto variants apart and decides
     * which over follows a play and which extra keys are sent.
     */
    enum class PlayEvent {
        EVENT_VIDEO_PLAY,
        EVENT_VIDEO_OVER,
        EVENT_VIDEO_PLAY_AUTO,
        EVENT_VIDEO_OVER_AUTO;

        val eventName: String
            get() = when (this) {
                EVENT_VIDEO_PLAY -> "video_play"
                EVENT_VIDEO_OVER -> "video_over"
                EVENT_VIDEO_PLAY_AUTO -> "video_play_auto"
                EVENT_VIDEO_OVER_AUTO -> "video_over_auto"
            }
        val isAuto: Boolean
            get() = when (this) {
                EVENT_VIDEO_PLAY -> false
                EVENT_VIDEO_OVER -> false
                EVENT_VIDEO_PLAY_AUTO -> true
                EVENT_VIDEO_OVER_AUTO -> true
            }
    }
}

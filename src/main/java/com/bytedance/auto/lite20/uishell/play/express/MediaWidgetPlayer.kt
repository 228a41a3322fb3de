/*
 * Connects a media widget to the app's PlayCore player and media lists, and shows the widget only
 * audio. The singleton observes the list manager's media and the player's playback status for its
 * whole lifetime. It passes audio changes to a listener and saves the current list under
 * "key_widget". Widget commands that change playback run on the main dispatcher, and each first
 * switches back to the saved audio list if a non-audio list is active. Opening the app goes
 * through deep-link intents that either restore the saved list or search for the requested item.
 */
package com.bytedance.auto.lite20.uishell.play.express

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.ext.toParamsMap
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.navigation.DeepLinkDestination
import com.bytedance.auto.lite20.uishell.business.BatchListRepo
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.MediaType
import com.bytedance.auto.lite20.uishell.data.getMediaType
import com.bytedance.auto.lite20.uishell.play.PlayParamOperation
import com.bytedance.auto.lite20.uishell.play.core.PlayCore
import com.bytedance.auto.lite20.uishell.play.core.medialist.MediaList
import com.bytedance.auto.lite20.uishell.play.core.medialist.MediaListMgr
import com.bytedance.auto.lite20.uishell.play.core.player.isPlayingVideo
import com.bytedance.mediacenter.MediaCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * @Description Media Widget player.
 *
 *              Combination of PlayCore and mediacenter sdk.
 */
object MediaWidgetPlayer {

    private const val TAG = "MediaWidgetPlayer"

    /**
     * A SupervisorJob keeps one failed command coroutine from cancelling the scope, so later
     * widget commands can still launch.
     */
    internal val scope = CoroutineScope(SupervisorJob())

    /**
     * The cast to the concrete manager runs when the object is first initialised and throws there
     * if PlayCore holds another implementation.
     */
    internal val mediaListMgr = PlayCore.mediaListMgr as MediaListMgr

    /**
     * Snapshot of the last audio list, replaced only when an audio media change arrives. It can
     * differ from mediaListMgr.mediaList while other media plays, and isPlaying relies on that
     * difference.
     */
    internal var mediaList: MediaList = mediaListMgr.mediaList

    /**
     * Receives audio media and playback updates; while it is null, changes are only logged.
     */
    var listener: IMediaWidgetListener? = null

    init {
        // Observers are registered with observeForever and never removed, so they stay active for
        // as long as this object exists.
        mediaListMgr.mediaLiveData.observeForever {
            val type = it.getMediaType()
            if (type == MediaType.AUDIO) {
                LogUtils.d(TAG, "Media change, title: ${it.title}")
                listener?.onMediaUpdate(it)
                mediaList = mediaListMgr.mediaList
                // Saving under "key_widget" is what the restore deep link, existProperMediaList
                // and recoverLatestAudioPlayListIfNeed later read back.
                mediaListMgr.saveCurrentMediaList("key_widget")
                LogUtils.d(TAG, "MediaList saved")
            }
        }
        PlayCore.player.playbackStatus.observeForever {
            // Status changes during video playback are dropped, so the widget only reflects audio
            // playback.
            if (!PlayCore.player.isPlayingVideo()) {
                LogUtils.d(TAG, "PlaybackStatus change, status: $it")
                listener?.onPlaybackStateChange(it)
            }
        }
    }

    /**
     * The widget is created on first access and shares the object's scope and list snapshot.
     */
    val widget: IMediaWidget by lazy {
        object : IMediaWidget {

            private val player by lazy { PlayCore.player }

            /**
             * Returns null when the snapshot has no media or its media is not audio.
             */
            override fun getMediaInfo(): FeedItemModel? {
                    return mediaList.media?.also {
                        if (it.getMediaType() != MediaType.AUDIO) return null
                    }
                }

            /**
             * Reports the snapshot list's start value rather than querying the player.
             */
            override fun getCurrentPosition(): Int {
                    return mediaList.start
                }

            /**
             * Recovery runs before play inside the same main-thread coroutine, so play acts on the
             * audio list.
             */
            override fun play() {
                scope.launch(Dispatchers.Main) {
                    LogUtils.d(TAG, "play")
                    recoverLatestAudioPlayListIfNeed()
                    player.play()
                }
            }

            /**
             * Pause runs directly on the caller's thread, with no list recovery.
             */
            override fun pause() {
                LogUtils.d(TAG, "pause")
                player.pause()
            }

            override fun next() {
                scope.launch(Dispatchers.Main) {
                    LogUtils.d(TAG, "next")
                    recoverLatestAudioPlayListIfNeed()
                    PlayCore.next()
                }
            }

            override fun previous() {
                scope.launch(Dispatchers.Main) {
                    LogUtils.d(TAG, "prev")
                    recoverLatestAudioPlayListIfNeed()
                    PlayCore.prev()
                }
            }

            override fun seek(position: Int) {
                scope.launch(Dispatchers.Main) {
                    LogUtils.d(TAG, "seek: $position")
                    recoverLatestAudioPlayListIfNeed()
                    player.seekTo(position)
                }
            }

            /**
             * True only when the player holds audio focus and is not playing video.
             */
            override fun isAudioFocus(): Boolean = player.isAudioFocus() && !player.isPlayingVideo()

            override fun enterAppWithMediaInfo(id: String, source: String) {
                LogUtils.d(TAG, "enterAppWithMediaInfo: $id, $source")
                // If the saved widget list already contains the item, the app restores that list;
                // otherwise it opens a search for the item.
                val isExist = existProperMediaList(id, source)
                if (isExist) {
                    enterImmerseAndRestoreMediaList()
                } else {
                    enterImmerseAndCreateMediaList(id, source)
                }
            }

            /**
             * Returns false whenever another list has replaced the snapshot, even if the player is
             * running.
             */
            override fun isPlaying(): Boolean = if (mediaList == mediaListMgr.mediaList) {
                    player.isPlaying
                } else {
                    false
                }

            override fun isVideoPlaying(): Boolean = MediaCenter.getInstance().isVideoPlaying

            /**
             * For a query such as "source=a&item_id=42&play_index=3", index becomes 3. A non-digit
             * value such as "-1" keeps index 0. A missing source or item_id, or a play_index too
             * large for Int, throws; the catch logs it and nothing is launched.
             */
            override fun playList(schema: String) {
                val dp = Uri.parse(schema)
                val param = dp.toParamsMap()
                try {
                    val source: String = param["source"] as String
                    val itemId: String = param["item_id"] as String
                    val playIndex: String? = param["play_index"] as String?
                    var index: Int = 0
                    if (playIndex != null) {
                        if (TextUtils.isDigitsOnly(playIndex)) {
                            index = playIndex.toInt()
                        }
                    }
                    // The switch runs later on the main thread, so the log below can be printed
                    // before the list changes.
                    scope.launch(Dispatchers.Main) {
                        val repo = BatchListRepo(source, itemId)
                        mediaListMgr.switchMediaList(
                            "key_widget",
                            PlayParamOperation.RESET,
                            index) { repo }
                    }
                    LogUtils.d(TAG, "playList()," +
                            "\nsource: $source\nitemId: $itemId\nindex: $index")
                } catch (t: Throwable) {
                    LogUtils.e(TAG, "playList() error: $t")
                }
            }

        }
    }

    private fun ensureDeepLink(schema: String): String {
        var result = schema
        if (!result.startsWith("byted://deeplink/")) {
            if (result.startsWith("byted://link/")) {
                result = result.replace("//link/", "//deeplink/")
            }
        }
        return result
    }

    private fun enterImmerseAndCreateMediaList(id: String, source: String) {
        try {
            LogUtils.d(TAG, "enterImmerseAndCreateMediaList, start")
            val link = DeepLinkDestination.SearchItem(id, source, "audio").uri
            val schema = ensureDeepLink(link)
            LogUtils.d(TAG, "enterImmerseAndCreateMediaList, schema: $schema")
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(schema)
            // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AUtils.application.startActivity(intent)
            LogUtils.d(TAG, "enterImmerseAndCreateMediaList, success")
        } catch (t: Throwable) {
            LogUtils.e(TAG, "enterImmerseAndCreateMediaList, error: $t")
        }
    }

    private fun enterImmerseAndRestoreMediaList() {
        try {
            LogUtils.d(TAG, "enterImmerseAndRestoreMediaList, start")
            val link = DeepLinkDestination.RestorePlayByKey("key_widget").uri
            val schema = ensureDeepLink(link)
            LogUtils.d(TAG, "enterImmerseAndRestoreMediaList, schema: $schema")
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(schema)
            // CLEAR_TOP removes activities above an existing instance of the target, so the
            // restored player screen is brought to the front.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            AUtils.application.startActivity(intent)
            LogUtils.d(TAG, "enterImmerseAndRestoreMediaList, success")
        } catch (t: Throwable) {
            LogUtils.e(TAG, "enterImmerseAndRestoreMediaList, error: $t")
        }
    }

    /**
     * Returns false when no repo is stored under "key_widget". Otherwise it scans the whole list
     * and becomes true once any item matches both id and source.
     */
    private fun existProperMediaList(id: String, source: String): Boolean {
        var exist = false
        mediaListMgr.getRepoByKey("key_widget")?.apply {
            val totalList = fetchTotalList()
            for (media in totalList) {
                if (exist || media.itemId == id && media.source == source) {
                    exist = true
                }
            }
        }
        return exist
    }

    /**
     * When the manager's current repo is not audio, the player is released first and the
     * "key_widget" list is restored from the snapshot's repo. It is called from main-thread
     * coroutines before playback commands.
     */
    fun recoverLatestAudioPlayListIfNeed() {
        val mediaListMgr = MediaWidgetPlayer.mediaListMgr
        if (mediaListMgr.repo.getMediaType() != MediaType.AUDIO) {
            LogUtils.d(TAG, "Current play list is not an audio list, change play list to latest audio list")
            PlayCore.player.release()
            mediaListMgr.switchMediaList(
                "key_widget", PlayParamOperation.RESTORE, -1, -1) { mediaList.repo }
            LogUtils.d(TAG, "change to audio list success")
        } else {
            LogUtils.e(TAG, "Current play list is an audio list, do nothing")
        }
    }
}

/*
 * Forwards player events to a client app by starting that client's service with an explicit
 * intent. The player calls onMediaUpdate and onPlaybackStateChange on this object as its listener.
 * Each one builds its intent through notifyClientService, which targets clientPackageName plus a
 * fixed service class, lets the caller set the action and extras, and then starts the service.
 * clientPackageName is shared state set by MediaService and must be filled before events arrive.
 */
package com.bytedance.mediaservice

import android.content.ComponentName
import android.content.Intent
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.play.PlaybackStatus
import com.bytedance.auto.lite20.uishell.play.express.IMediaWidgetListener

/**
 * 通知客户端的行为
 */
object MediaClientNotifier : IMediaWidgetListener {
    private const val ACTION_ON_MEDIA_UPDATE = "com.bytedance.byteautoservice.action.on_media_update"
    private const val ACTION_ON_PLAYBACK_STATE_CHANGE = "com.bytedance.byteautoservice.action.on_playback_state_change"
    private const val KEY_MEDIA_INFO = "key_media_info"
    private const val KEY_PLAYBACK_STATE = "key_playback_state"
    /**
     * Playback state goes to the client as an int rather than the PlaybackStatus enum, and only
     * these two values are ever put in the extra.
     */
    private const val STATE_PAUSE = 0
    private const val STATE_PLAYING = 1

    private const val CLIENT_SERVICE_NAME = "com.bytedance.mediaservice.MediaClientService"

    // 客户端包名
    internal var clientPackageName = ""

    @Suppress("MoveLambdaOutsideParentheses")
    private fun notifyClientService(block: (service: Intent) -> Unit): ComponentName? {
        val intent = Intent().apply {
            component = ComponentName(clientPackageName, CLIENT_SERVICE_NAME)
        }
        // The block runs before startService so that the action and extras are already on the
        // intent when it is sent.
        block.invoke(intent)
        // The component returned by startService is ignored by both callers here.
        return AUtils.application.startService(intent)
    }

    override fun onMediaUpdate(media: FeedItemModel) {
        notifyClientService {
            it.action = ACTION_ON_MEDIA_UPDATE
            it.putExtra(KEY_MEDIA_INFO, media.toMediaInfo())
        }
    }

    override fun onPlaybackStateChange(state: PlaybackStatus) {
        LogUtils.d("MediaClientNotifier", "onPlaybackStateChange: $state")
        notifyClientService {
            it.action = ACTION_ON_PLAYBACK_STATE_CHANGE
            // Every status other than PLAYING becomes STATE_PAUSE, so the client only ever sees
            // two states.
            it.putExtra(KEY_PLAYBACK_STATE, if (state == PlaybackStatus.PLAYING) STATE_PLAYING else STATE_PAUSE)
        }
    }

}

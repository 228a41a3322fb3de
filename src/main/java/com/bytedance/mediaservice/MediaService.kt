/*
 * Bound service that exposes the widget player to a client through the MediaStub binder and sends
 * player events back through MediaClientNotifier. onCreate makes the service foreground, installs
 * the notifier as the player's listener and registers MediaKeyReceiver for media buttons, and
 * onDestroy unregisters the receiver. Bind and rebind record the client's package name so that
 * notifications reach it. A start command that carries both a media id and a source opens the app
 * at that media.
 */
package com.bytedance.mediaservice

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.IBinder
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.uishell.play.express.MediaWidgetPlayer
import com.bytedance.cube.launch.DeviceUtils

class MediaService : Service() {
    companion object {
        const val TAG = "MediaService"
        const val STATE_PAUSE = 0
        const val STATE_PLAYING = 1
    }

    /**
     * Created with the instance, so the binder already wraps the shared widget before onCreate
     * runs.
     */
    private val player = MediaStub(MediaWidgetPlayer.widget)

    private lateinit var componentName: ComponentName
    private lateinit var audioManager: AudioManager

    override fun onBind(intent: Intent): IBinder? {
        LogUtils.d(TAG, "onBind()")
        // pre get package name
        intent.getStringExtra("package_name")?.let {
            // The name is set only when the extra is present; otherwise the previous client name
            // stays.
            MediaClientNotifier.clientPackageName = it
        }
        return player
    }

    override fun onCreate() {
        LogUtils.i(TAG, "onCreate()")
        DeviceUtils.setForegroundService(this)
        MediaWidgetPlayer.listener = MediaClientNotifier
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // 注册 MediaReceiver
        componentName = ComponentName(packageName, MediaKeyReceiver::class.java.name)
        audioManager.registerMediaButtonEventReceiver(componentName)
    }

    override fun onDestroy() {
        LogUtils.i(TAG, "onDestroy()")
        // 反注册 MediaReceiver
        audioManager.unregisterMediaButtonEventReceiver(componentName)
    }

    override fun onRebind(intent: Intent) {
        intent.getStringExtra("package_name")?.let {
            MediaClientNotifier.clientPackageName = it
        }
        LogUtils.d(TAG, "onRebind()")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.d(TAG, "onStartCommand()")
        intent?.let { tryEnterApp(it) }
        // With START_STICKY the service may be restarted with a null intent, which the line above
        // skips.
        return START_STICKY
    }

    override fun onUnbind(intent: Intent): Boolean {
        LogUtils.d(TAG, "onUnbind()")
        return false
    }

    private fun tryEnterApp(intent: Intent) {
        val mediaId = intent.getStringExtra("media_id").orEmpty()
        val mediaSource = intent.getStringExtra("media_source").orEmpty()
        // Both extras are required, so a start with only one of them does nothing.
        if (mediaId.isNotEmpty() && mediaSource.isNotEmpty()) {
            MediaWidgetPlayer.widget.enterAppWithMediaInfo(mediaId, mediaSource)
        }
    }
}

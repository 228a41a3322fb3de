/*
 * Runs as a foreground service that receives voice NLP results and passes them to VoiceProxy. Only
 * intents carrying VOICE_ACTION are handled. Their non-empty data extra is handed to
 * VoiceProxy.run, and any other start request is just logged.
 */
package com.bytedance.auto.lite.adaption.platform

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.bytedance.auto.lite.adaption.common.VoiceProxy
import com.bytedance.cube.launch.DeviceUtils

class IflytekVoiceReceiveService : Service() {

    companion object {
        const val TAG = "IflytekVoiceReceiveService"
        const val VOICE_ACTION = "com.bytedance.byteautoservice.NLP"
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "onCreate()")
        // Called in onCreate so the service is promoted before the first onStartCommand runs.
        DeviceUtils.setForegroundService(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i(TAG, "onStartCommand: action=${intent?.action}")
        // A null intent, which can arrive on a restart, has a null action and skips this block.
        if (intent?.action == VOICE_ACTION) {
            // A missing extras bundle, a missing data key or an empty string all end as null, so
            // VoiceProxy.run is never called with empty input.
            val data = intent.extras?.getString("data")?.takeIf {
                !it.isEmpty()
            }
            data?.let {
                Log.i(TAG, "onStartCommand: data=$it")
                VoiceProxy.run(it)
            }
        }
        // The default return value from Service decides how the system restarts this service.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Binding is not supported, so the service can only be used through startService.
        return null
    }
}

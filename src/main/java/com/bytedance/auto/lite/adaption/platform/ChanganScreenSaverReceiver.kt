/*
 * Watches the DISP_STATE system setting to react to display changes. On screen off it stops
 * recording, remembers whether video was playing, and pauses video. register() creates the
 * observer and keeps it in mValueObserver, so the remembered play state lives in that observer
 * instance.
 */
package com.bytedance.auto.lite.adaption.platform

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import com.bytedance.auto.lite.adaption.common.EventHandler
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.mediacenter.MediaCenter
import com.beltenor.serversdk.source.SourceMngProxy

object ChanganScreenSaverReceiver {

    private const val TAG = "ScreenSaverReceiver"
    private const val OBSERVER_VALUE_KEY = "DISP_STATE"
    private const val SCREEN_DISPLAY_OFF = 0
    private const val SCREEN_DISPLAY_ON = 1

    private var mValueObserver: ScreenProtectValueObserver? = null

    class ScreenProtectValueObserver(context: Context, handler: Handler) :
        ContentObserver(handler) {

        private val resolver: ContentResolver = context.contentResolver
        /**
         * Written only on screen off, so it stays false until the first screen-off event.
         */
        private var mPrevPlayingState = false

        override fun onChange(selfChange: Boolean) {
            LogUtils.d(TAG, "Screen protect state change")

            if (Settings.System.getInt(resolver, OBSERVER_VALUE_KEY, -1) == SCREEN_DISPLAY_OFF) {
                // 同时停止录音
                EventHandler.handle(EventHandler.Action.STOP_RECORD)
            }


            // A missing setting reads as -1, which matches neither branch, so nothing happens.
            when (Settings.System.getInt(resolver, OBSERVER_VALUE_KEY, -1)) {
                SCREEN_DISPLAY_OFF -> {
                    // Captured before the pause is requested so that it reflects playback at the
                    // moment the screen went off.
                    mPrevPlayingState = MediaCenter.getInstance().isVideoPlaying()
                    LogUtils.d(TAG, "screen off play state is $mPrevPlayingState")
                    EventHandler.handle(EventHandler.Action.PAUSE_VIDEO)
                }
                SCREEN_DISPLAY_ON -> {
                    LogUtils.d(TAG, "prev play state is $mPrevPlayingState")
                    if (mPrevPlayingState) {
                        SourceMngProxy.getInstance().currentSource
                    }
                }
            }
        }
    }

    fun register(context: Context) {
        LogUtils.d(TAG, "register()")
        // Handler() binds to the calling thread's Looper, so register() must run on a thread that
        // has one, and onChange then runs on that thread.
        mValueObserver = ScreenProtectValueObserver(context, Handler())
        context.contentResolver.registerContentObserver(
            Settings.System.getUriFor(OBSERVER_VALUE_KEY),
            true,
            mValueObserver!!
        )
    }

}

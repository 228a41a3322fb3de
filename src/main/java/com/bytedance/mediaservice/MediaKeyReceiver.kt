/*
 * Turns media button broadcasts into key-up events on the default EventBus. Only ACTION_UP events
 * are forwarded, and while the app is in the foreground they are forwarded only if the resource
 * flag allows it. Other actions, and intents without a key event, are dropped.
 */
package com.bytedance.mediaservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.event.KeyUpEvent
import com.bytedance.auto.lite.base.util.LogUtils
import org.greenrobot.eventbus.EventBus

class MediaKeyReceiver : BroadcastReceiver() {

    /**
     * Read from resources on first use and then cached for the life of this receiver.
     */
    private val handleMediaButtonInForeground: Boolean by lazy {
        AUtils.application.resources.getBoolean(R.bool.adaption_handle_media_button_in_foreground)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        if (Intent.ACTION_MEDIA_BUTTON == intent.action) {
            val keyEvent: KeyEvent? = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
            if (keyEvent != null&&
                (!AUtils.isAppForeground || handleMediaButtonInForeground) &&
                keyEvent.action == KeyEvent.ACTION_UP) {
                LogUtils.d("MediaKeyReceiver", "MediaKeyReceiver onReceive: ${intent.action}, keyCode: ${keyEvent.keyCode}")
                EventBus.getDefault().post(KeyUpEvent(keyEvent.keyCode))
            }
        }
    }
}

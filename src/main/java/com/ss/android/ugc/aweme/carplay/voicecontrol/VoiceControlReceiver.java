package com.ss.android.ugc.aweme.carplay.voicecontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;

public final class VoiceControlReceiver extends BroadcastReceiver {
    /**
     * This method is called when the BroadcastReceiver is receiving an Intent
     * broadcast.
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        Uri uri = intent.getData();
        String host = uri.getHost();
        Logger.d("voicecontrol", "VoiceControlReceiver voice control uri: " + uri.toString());
        if ("control".equals(host) && !TextUtils.isEmpty(uri.toString())) {
            VoiceCommander.InstanceHolder.instance.sendCommand(uri.toString());
        }
    }
}

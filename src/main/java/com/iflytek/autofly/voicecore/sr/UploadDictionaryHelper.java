/*
 * Sends dictionary data to the voice core service in one of two ways. The async path gzips the
 * JSON into an intent extra and starts a service. The sync path posts the command and data on
 * EventBus under the DICTIONARY type.
 */
package com.iflytek.autofly.voicecore.sr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.iflytek.autofly.voicecore.eventbus.EventBus;
import com.iflytek.autofly.voicecore.eventbus.constant.EMessageMainType;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.util.List;

public class UploadDictionaryHelper {
    private static final String TAG = "UploadDictionaryHelper";

    /**
     * Returns -1 for a null context or when no service resolves the intent. It returns 0 once
     * startService is called, which does not mean the upload succeeded.
     */
    public static int uploadDictionaryAsync(Context context, String json) {
        if (context == null) {
            return -1;
        }

        Intent intent = new Intent("com.iflytek.autofly.business.dictionary")
                .setPackage("com.iflytek.autofly.voicecoreservice");
        intent.putExtra("data", GZip.compress(json));
        intent.putExtra("cmd", "upload");

        // Resolving the intent first avoids starting a service that does not exist, and lets the
        // method report -1 instead.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.size() <= 0) {
            Logging.i(TAG, "Upload status async failed, service not found");
            return -1;
        }

        context.startService(intent);
        return 0;
    }


    /**
     * Returns whatever postMessage returns; command is passed through unchanged.
     */
    public static int uploadDictionarySync(String command, String data) {
        return EventBus.INSTANCE.postMessage(EMessageMainType.DICTIONARY.value, command, data);
    }
}

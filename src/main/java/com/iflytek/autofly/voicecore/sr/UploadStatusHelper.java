/*
 * Sends app status JSON to the voice core service. The async path starts a service with the JSON
 * as an intent extra. The sync path posts it on EventBus under the APPStatus type.
 */
package com.iflytek.autofly.voicecore.sr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.iflytek.autofly.voicecore.eventbus.EventBus;
import com.iflytek.autofly.voicecore.eventbus.constant.EMessageMainType;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.util.List;

public class UploadStatusHelper {
    private static final String TAG = "UploadStatusHelper";

    /**
     * The JSON goes uncompressed, unlike the dictionary upload. Returns -1 for a null context or
     * when no service matches, and 0 once the service is started.
     */
    public static int uploadStatusAsync(Context context, String json) {
        if (context == null) {
            return -1;
        }

        Intent intent = new Intent("com.iflytek.autofly.business.response")
                .setPackage("com.iflytek.autofly.voicecoreservice");
        intent.putExtra("data", json);

        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.size() <= 0) {
            Logging.i(TAG, "Upload status async failed, service not found");
            return -1;
        }

        context.startService(intent);
        return 0;
    }


    /**
     * Posts with an empty command string and returns postMessage's result.
     */
    public static int uploadStatusSync(String json) {
        return EventBus.INSTANCE.postMessage(EMessageMainType.APPStatus.value, "", json);
    }
}

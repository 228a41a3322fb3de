/*
 * Queues a Dart error report on the crash handler thread. The report is a crash body built for the
 * error and stamped with the call time, filled in by the context assembly for the DART type. The
 * caller's custom maps are merged under "custom", a native logcat dump is attached, and the JSON
 * is uploaded. The upload result goes to the optional callback. A failure in any step leaves that
 * result false, and exceptions from posting or from the callback are swallowed, so the caller
 * never sees them.
 */
package com.bytedance.crash.dart;

import android.content.Context;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.IUploadCallback;
import com.bytedance.crash.NpthBus;
import com.bytedance.crash.entity.CrashBody;
import com.bytedance.crash.runtime.LogcatDump;
import com.bytedance.crash.runtime.NpthHandlerThread;
import com.bytedance.crash.runtime.assembly.CrashContextAssembly;
import com.bytedance.crash.upload.CrashUploadManager;

import java.util.Map;

import org.json.JSONObject;

public class DartCrash {

    /**
     * 上报一个 Dart 的异常，带有自定义的 data. 使用此方法需要 data 的 key
     * 和 value 都是 String 类型的。
     * @param error 自定义的错误信息
     * @param customData 自定义的数据
     * @param customLongData 自定义的长数据，仅在 customData 不为空时写入
     * @param callback 上报的回调
     */
    public static void reportError(final String error
            , final Map<? extends String, ? extends String> customData
            , final Map<String, String> customLongData
            , final IUploadCallback callback
    ){
        // The time is taken on the caller's thread before posting, so the report carries the
        // moment reportError was called rather than when the handler ran; the same value is used
        // for the body and the upload.
        final long time = System.currentTimeMillis();
        try {
            NpthHandlerThread.getDefaultHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Stays false if any step below throws, so the callback still runs and
                    // receives a failed result.
                    boolean res = false;
                    try {
                        Context context = NpthBus.getApplicationContext();
                        final CrashBody crashBody = CrashBody.warpDart(time, context, error);
                        CrashBody localCrashBody = CrashContextAssembly.getInstance().assemblyCrash(CrashType.DART, crashBody);
                        if (customData != null) {
                            JSONObject customJson = localCrashBody.getJson().optJSONObject("custom");
                            // A missing "custom" object starts empty, so the custom entries are
                            // still written when the assembled body has none.
                            if (customJson == null) {
                                customJson = new JSONObject();
                            }
                            CrashBody.putJson(customJson, customData);
                            // The long data is merged only inside the customData branch; when
                            // customData is null it is dropped even if supplied.
                            if (customLongData != null) {
                                CrashBody.putJson(customJson, customLongData);
                            }
                            crashBody.put("custom", customJson);
                        }

                        String logcat = LogcatDump.getLogcatFromNative(NpthBus.newNativeUUID());
                        localCrashBody.put("logcat", logcat);

                        res = CrashUploadManager.getInstance().uploadDart(time, localCrashBody.getJson());
                    } catch (Throwable throwable) {
                        // Ignore
                    }

                    if (callback != null) {
                        try {
                            callback.afterUpload(res);
                        } catch (Throwable th) {
                            // ignore
                        }
                    }
                }
            });
        } catch (Throwable throwable) {
            // ignore
        }
    }

    /**
     * 上报一个 Dart 的异常
     * @param error 自定义的错误信息
     */
    public static void reportError(final String error) {
        // Short form with no custom data and no callback.
        reportError(error , null, null, null);
    }

}

/*
 * Turns each reported action into a numbered Action record. It sends the record as a
 * "ug_sdk_action_check" event to an AppLogEventUploader and then passes it to every registered
 * interceptor in order. The constructor always adds a LogInterceptor first and, only in debug
 * mode, a toast interceptor chosen by handleTypeIfError.
 */
package com.bytedance.ug.cloud;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

class SdkCloudService implements ICloud {

    private final CloudOptions mOptions;
    /**
     * Shared by every upload of this service. Because addAndGet increments before returning, the
     * first action gets sequence 1.
     */
    private AtomicInteger mLaunchSequence = new AtomicInteger(0);
    /**
     * A copy-on-write list lets addInterceptor run while uploadAction is iterating; the loop sees
     * a snapshot and never fails on concurrent change.
     */
    private List<Interceptor> interceptors = new CopyOnWriteArrayList<>();

    private IEventUploader mEventUploader;

    SdkCloudService(CloudOptions options) {
        mOptions = options;
        addInterceptor(new LogInterceptor(mOptions.sdkName));
        if (mOptions.debug) {
            Interceptor errorHandler = createErrorHandler(mOptions);
            if (errorHandler != null) {
                addInterceptor(errorHandler);
            }
        }
        mEventUploader = new AppLogEventUploader(mOptions.sdkName, mOptions.sdkVersion);
    }

    /**
     * Any value other than 1 or 2, including 0, returns null, and the constructor then adds no
     * handler.
     */
    private Interceptor createErrorHandler(CloudOptions mOptions) {
        // 1: debug toast, 2: crash toast
        switch (mOptions.handleTypeIfError) {
            case 2:
                return new CrashToastInterceptor();
            case 1:
                return new DebugToastInterceptor(mOptions.context, mOptions.sdkName);
            default:
                break;
        }
        return null;
    }

    @Override
    public ICloud addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    @Override
    public void uploadAction(String actionId, int result, String msg, Bundle bundle) {
        JSONObject jsonObject = null;
        // A null bundle leaves extra null. A key whose value put rejects is logged and skipped,
        // and the other keys are kept.
        if (bundle != null) {
            jsonObject = new JSONObject();
            for (String key: bundle.keySet()) {
                try {
                    jsonObject.put(key, bundle.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        uploadAction(actionId, result, msg, jsonObject);
    }

    @Override
    public void uploadAction(String actionId, int result, String msg, JSONObject jsonObject) {
        // A failure with a null or empty message gets a fixed fallback text. A success keeps msg
        // as given, which may be null.
        if (result != 0 && TextUtils.isEmpty(msg)) {
            msg = "其他错误";
        }

        int seq = mLaunchSequence.addAndGet(1);
        Action action = new Action(seq);
        action.sdkName = mOptions.sdkName;
        action.sdkVersion = mOptions.sdkVersion;
        action.actionId = actionId;
        action.result = result;
        action.extra = jsonObject;
        action.message = msg;
        action.timeStamp = String.valueOf(System.currentTimeMillis());
        // The event goes to the uploader before the interceptors run, so each interceptor sees an
        // action that has already been handed off.
        mEventUploader.onEvent("ug_sdk_action_check", action.toBundle());
        for (Interceptor interceptor : interceptors) {
            interceptor.afterEvent(action);
        }
    }

    void onProviderCreated(Context context) {
    }
}

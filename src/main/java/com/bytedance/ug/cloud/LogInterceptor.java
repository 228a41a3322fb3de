package com.bytedance.ug.cloud;

import android.util.Log;

/**
 * Logs every action of one SDK; failed checks as warnings.
 */
class LogInterceptor implements Interceptor {
    private final String tag;

    LogInterceptor(String sdkName) {
        tag = "UGCloud-" + sdkName;
    }

    @Override
    public void afterEvent(Action action) {
        if (action.result == 0) {
            Log.d(tag, action.toString());
        } else {
            Log.w(tag, action.toString());
        }
    }
}

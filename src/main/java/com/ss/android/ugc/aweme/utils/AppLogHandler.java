package com.ss.android.ugc.aweme.utils;

import android.util.Log;

import com.bytedance.common.utility.Logger;
import com.ss.android.agilelogger.ALog;

/**
 * Copies the SDK's log messages of level INFO and above into the file log (ALog), which keeps
 * them across runs for feedback reports; VERBOSE and DEBUG stay in logcat only.
 */
public final class AppLogHandler implements Logger.LogHandler {

    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        if (priority < Log.INFO) {
            return;
        }
        String text = message == null ? "" : message;
        if (priority >= Log.ERROR) {
            if (throwable != null) {
                ALog.e(tag, text, throwable);
            } else {
                ALog.e(tag, text);
            }
        } else if (priority == Log.WARN) {
            ALog.w(tag, throwable == null ? text : text + "\n" + Log.getStackTraceString(throwable));
        } else {
            ALog.i(tag, text);
        }
    }
}

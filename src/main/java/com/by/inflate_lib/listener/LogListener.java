package com.by.inflate_lib.listener;

/**
 * Receives InflateCore's log lines; level is an android.util.Log priority.
 */
public interface LogListener {
    void onDebug(int level, String tag, String message);

    void onInfo(int level, String tag, String message);

    void onError(int level, String tag, String message, Throwable throwable);
}

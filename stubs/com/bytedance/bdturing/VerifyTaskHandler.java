// Stand-in for the maker's captcha SDK (not served by any registry): the handler of the SDK's own worker thread.
package com.bytedance.bdturing;

import android.os.Handler;
import android.os.HandlerThread;

public final class VerifyTaskHandler extends Handler {

    private static volatile VerifyTaskHandler sInstance;

    private VerifyTaskHandler(HandlerThread thread) {
        super(thread.getLooper());
    }

    public static VerifyTaskHandler getInstance() {
        if (sInstance == null) {
            synchronized (VerifyTaskHandler.class) {
                if (sInstance == null) {
                    HandlerThread thread = new HandlerThread("bdturing-worker");
                    thread.start();
                    sInstance = new VerifyTaskHandler(thread);
                }
            }
        }
        return sInstance;
    }
}

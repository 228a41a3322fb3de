/*
 * A process-wide singleton, created lazily through the holder idiom. It forwards a message to
 * Ensure.ensureNotReachHere at most once per distinct message text, with the tag prefixed to the
 * message.
 */
package com.bytedance.crash;

import java.util.HashSet;

public class NpthExceptionManager {
    private static final String TAG = "NPTH_";
    private HashSet<String> mOnceMessages = new HashSet();

    private static class Holder {
        private static final NpthExceptionManager INSTANCE = new NpthExceptionManager();

        private Holder() {
        }
    }

    public static NpthExceptionManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Deduplication is by message alone, so a second call with the same message but a different
     * throwable is dropped.
     */
    public void ensureNotReachHere(Throwable throwable, String message) {
        if (!this.mOnceMessages.contains(message)) {
            this.mOnceMessages.add(message);
            Ensure.ensureNotReachHere(throwable, TAG + message);
        }
    }

    private NpthExceptionManager() {
    }

    public void ensureNotReachHere(String message) {
        if (!this.mOnceMessages.contains(message)) {
            this.mOnceMessages.add(message);
            Ensure.ensureNotReachHere(TAG + message);
        }
    }
}

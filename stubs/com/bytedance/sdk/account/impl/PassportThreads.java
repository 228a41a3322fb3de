// Stand-in for the maker's passport SDK (not served by any registry): the main thread the SDK's
// callbacks run on. Not part of the maker's API.
package com.bytedance.sdk.account.impl;

import android.os.Handler;
import android.os.Looper;

/**
 * The local passport answers at once, on the caller's thread; its callbacks are posted to the main
 * thread, so that, as with a server, they run after the call has returned.
 */
final class PassportThreads {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PassportThreads() {
    }

    static void main(Runnable task) {
        MAIN.post(task);
    }
}

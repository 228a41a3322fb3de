/*
 * Lazily created singleton holding a pending flag and a few integer settings. consumeFlag reads
 * the flag and clears it in one call.
 */
package com.ss.android.ugc.aweme.state;

public class LaunchState {
    private static LaunchState instance;
    private boolean pendingFlag;
    private int threshold = 5 + 17;
    private int firstIndex = -1;
    private int secondIndex = -1;
    private int thirdIndex = -1;

    private LaunchState() {
    }

    public static LaunchState getInstance() {
        if (instance == null) {
            synchronized (LaunchState.class) {
                if (instance == null) {
                    instance = new LaunchState();
                }
            }
        }

        return instance;
    }

    // Returns the pending flag as 0 or 1 and clears it
    public final int consumeFlag() {
        // Example: if the flag is true, the first call returns 1 and every later call returns 0
        // until the flag is set again.
        int flag = this.pendingFlag ? 1 : 0;
        this.pendingFlag = false;
        return flag;
    }
}

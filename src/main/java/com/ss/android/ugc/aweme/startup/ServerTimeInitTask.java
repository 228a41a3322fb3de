package com.ss.android.ugc.aweme.startup;

import android.content.Context;
import android.os.SystemClock;

import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

/**
 * Seeds the clock pair used before any response has carried the server's time: the device's wall
 * clock and the elapsed-realtime at boot, from which currentServerTime() extrapolates.
 */
public final class ServerTimeInitTask extends LegoTask {

    private static volatile long baseTime;
    private static volatile long baseElapsed;

    @Override
    public TaskStage getStage() {
        return TaskStage.BACKGROUND;
    }

    @Override
    public void run(Context context) {
        baseTime = System.currentTimeMillis();
        baseElapsed = SystemClock.elapsedRealtime();
    }

    /** The time now, in ms, on the seeded clock; the wall clock before the task ran. */
    public static long currentServerTime() {
        if (baseElapsed == 0L) {
            return System.currentTimeMillis();
        }
        return baseTime + (SystemClock.elapsedRealtime() - baseElapsed);
    }
}

package com.beltenor.apps.aimanager.g.c;

import android.util.Log;

import java.util.concurrent.TimeUnit;

public abstract class TimingTask extends Task {

    public long delay;
    public long period;

    public TimeUnit unit;

    public String name = "";

    public TimingTask(long delay, long period, TimeUnit unit) {
        super();
        this.delay = delay;
        this.period = period;
        this.unit = unit;
        // Two tasks created in the same millisecond get the same name.
        name = "Timer-" + System.currentTimeMillis();
    }

    protected void logException(Exception e) {
        Log.e(getTag(), "-TimingTask-" + e.toString());
        e.printStackTrace();
    }

    protected abstract String getTag();

    @Override
    public void run() {
        Log.i(getTag(), "begin [" + getTag() + "], THREAD [" + Thread.currentThread().getName() + "," + Thread.currentThread().getId() + "]");
        // The task executes only while running is false. schedule calls stop() before scheduling,
        // and cancel() calls resume(), so any later runs are skipped.
        if (!running) {
            try {
                this.execute();
            } catch (Exception e) {
                logException(e);
            }
        }
    }

}

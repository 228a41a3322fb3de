package com.bytedance.perf.monitor;

/** A monitor that is started and stopped as its observers come and go. */
public interface BeatLifecycle {
    boolean isAlive();

    void onStart();

    void onStop();
}

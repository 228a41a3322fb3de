package com.ss.android.ugc.aweme.carplay;

/**
 * The gate before a video starts: the host (SuperAppApplication) sets a callback that registers the
 * car's media controller and runs the start only while driving does not forbid video; without a
 * callback a start runs at once.
 */
public final class CarPlayHelper {

    public interface PlayCallback {
        void play(Runnable runnable);

        void remove();
    }

    public static volatile PlayCallback callback;

    private CarPlayHelper() {
    }

    public static void post(Runnable runnable) {
        PlayCallback current = callback;
        if (current != null) {
            current.play(runnable);
        } else {
            runnable.run();
        }
    }

    public static void release() {
        PlayCallback current = callback;
        if (current != null) {
            current.remove();
        }
    }
}

package com.ss.android.ugc.aweme.platform.greatwall;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.ugc.aweme.carplay.main.state.FeatureFlags;

/**
 * After a logout the current screen is rebuilt so that it shows the logged-out state. While that
 * rebuild runs the handler is active: the destroyed activity must leave the event bus, listeners
 * and audio focus alone, because its new instance takes them over.
 */
public final class GreatwallPlatformHandler {
    private static volatile boolean active;

    private GreatwallPlatformHandler() {
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isIntercepting() {
        return active;
    }

    public static void handle(Activity activity) {
        if (!FeatureFlags.enabled || activity == null || activity.isFinishing()) {
            return;
        }
        active = true;
        activity.recreate();
        // The old instance is destroyed within this pass of the main loop.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                active = false;
            }
        });
    }
}

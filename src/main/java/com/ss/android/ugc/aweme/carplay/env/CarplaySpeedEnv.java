package com.ss.android.ugc.aweme.carplay.env;

import android.content.Context;

/**
 * The car's speed service: whether driving forbids video now.
 */
public interface CarplaySpeedEnv {
    boolean isVideoForbidden(Context context);

    void startSpeedService(Context context);

    void stopSpeedService(Context context);
}

package com.ss.android.ugc.aweme.carplay;

import com.ss.android.ugc.aweme.carplay.env.CarplayEnv;

/**
 * Holds the car-play environment of the car brand's build (account component, speed service, media
 * control). The superapp build has none, so the lookup gives null and callers skip those parts.
 */
public final class CarplayController {
    private static CarplayEnv carplayEnv;

    private CarplayController() {
    }

    public static CarplayEnv getCarplayEnv() {
        return carplayEnv;
    }
}

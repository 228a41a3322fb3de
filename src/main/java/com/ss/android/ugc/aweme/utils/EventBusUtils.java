package com.ss.android.ugc.aweme.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts an event on the default EventBus.
 */
public final class EventBusUtils {
    private EventBusUtils() {
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}

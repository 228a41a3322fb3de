// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry):
// indoor mode. The server's answer to an upload says whether the device is indoors and for how
// long; while that time runs the SDK locates indoors, and failures then are indoor failures.
package com.bytedance.bdlocation.indoor;

import android.os.SystemClock;

import com.bytedance.bdlocation.client.BDLocationException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class IndoorLocManager {
    private static volatile long indoorUntil;

    private IndoorLocManager() {
    }

    /** Whether indoor mode is on now. */
    public static boolean checkIndoorStatus() {
        return SystemClock.elapsedRealtime() < indoorUntil;
    }

    public static boolean isIndoorException(BDLocationException e) {
        return checkIndoorStatus();
    }

    /**
     * Reads the upload answer's is_indoor and indoor_locate_interval_second (as the server names
     * them): indoors for that many seconds from now, otherwise indoor mode ends.
     */
    public static void tryUpdateIndoorStatus(Object answer) {
        JsonElement tree = new Gson().toJsonTree(answer);
        if (!tree.isJsonObject()) {
            return;
        }
        JsonObject data = tree.getAsJsonObject();
        boolean indoor = data.has("is_indoor") && data.get("is_indoor").getAsInt() == 1;
        long seconds = data.has("indoor_locate_interval_second")
                ? data.get("indoor_locate_interval_second").getAsLong() : 0L;
        indoorUntil = indoor ? SystemClock.elapsedRealtime() + seconds * 1000L : 0L;
    }
}

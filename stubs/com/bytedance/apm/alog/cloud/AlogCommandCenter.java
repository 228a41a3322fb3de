// Stand-in for the maker's cloud-command SDK (not served by any registry), its remote log-pull
// part: the app registers the consumer that collects its log files for a time range; a pull
// command (from the maker's console, here from a test or a try) runs it and reports the result.
package com.bytedance.apm.alog.cloud;

import android.util.Log;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public final class AlogCommandCenter {

    private static final String TAG = "AlogCommandCenter";

    private static volatile IAlogDataConsumer consumer;

    private AlogCommandCenter() {
    }

    /** The consumer that answers log-pull commands; a later one replaces it. */
    public static void registerAlogConsumer(IAlogDataConsumer alogConsumer) {
        consumer = alogConsumer;
        Log.d(TAG, "alog consumer registered");
    }

    /**
     * Runs a log-pull command for [startTime, endTime] (seconds): the consumer's files, or an
     * empty list without a consumer; the consumer's result is then in lastResult().
     */
    public static List<String> onLogCommand(long startTime, long endTime, JSONObject params) {
        IAlogDataConsumer c = consumer;
        if (c == null) {
            Log.w(TAG, "log command dropped: no consumer");
            return Collections.emptyList();
        }
        List<String> files = c.handleAlogData(startTime, endTime, params == null ? new JSONObject() : params);
        ConsumerResult result = c.getConsumerResult();
        Log.d(TAG, "log command [" + startTime + ", " + endTime + "]: " + result);
        return files == null ? Collections.<String>emptyList() : files;
    }
}

package com.ss.android.ugc.aweme.common;

import android.content.Context;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the playback of a raw ad in the feed: play (first play or resume), play progress
 * (replays, counted), finish (the ad left the screen) and the ad's play time when the page goes.
 * The events carry the ad's ids as AwemeLogHelper.buildAdExtra gives them; awemes that are not
 * raw ads are not logged.
 */
public final class AdEventLogger {
    private AdEventLogger() {
    }

    public static void logPlayEvent(Context context, Aweme aweme, int playCount) {
        log(context, "play", aweme, "play_count", playCount);
    }

    public static void logPlayProgressEvent(Context context, Aweme aweme, long position, int playCount) {
        if (!isRawAd(aweme)) {
            return;
        }
        JSONObject extra = AwemeLogHelper.buildAdExtra(context, aweme, "raw ad replay", false);
        put(extra, "play_count", playCount);
        put(extra, "position", position);
        AwemeLogHelper.logAdEvent(context, "replay", aweme, extra);
    }

    public static void logFinishEvent(Context context, Aweme aweme) {
        log(context, "over", aweme, null, 0);
    }

    public static void logRawAdEvent(Context context, Aweme aweme, long duration, int playCount) {
        if (!isRawAd(aweme)) {
            return;
        }
        JSONObject extra = AwemeLogHelper.buildAdExtra(context, aweme, "raw ad play time", false);
        put(extra, "duration", duration);
        put(extra, "play_count", playCount);
        AwemeLogHelper.logAdEvent(context, "ad_play_time", aweme, extra);
    }

    private static boolean isRawAd(Aweme aweme) {
        return aweme != null && aweme.isRawAd() && aweme.getAwemeRawAd() != null;
    }

    private static void log(Context context, String event, Aweme aweme, String key, long value) {
        if (!isRawAd(aweme)) {
            return;
        }
        JSONObject extra = AwemeLogHelper.buildAdExtra(context, aweme, "raw ad " + event, false);
        if (key != null) {
            put(extra, key, value);
        }
        AwemeLogHelper.logAdEvent(context, event, aweme, extra);
    }

    private static void put(JSONObject json, String key, long value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // A plain key and a number never fail.
        }
    }
}

/*
 * Turns user actions on a feed video into analytics events built with MobClick and sent through
 * EventLogger. Like events go for any aweme. Ad events need the aweme's raw ad data and take their
 * extra JSON from buildAdExtra. Click tracking also sends a GET to each of the ad's click-track
 * URLs over one OkHttp client, which is created on first use.
 */
package com.ss.android.ugc.aweme.common;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.feed.model.AdDetail;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs what the user does with a feed video: likes, and for raw ads the clicks (as an event and
 * by calling the ad's click-track URLs). Ad events carry the ad's creative id as value and its
 * log extra, group id and ad id.
 */
public final class AwemeLogHelper {
    private static final String TAG = "AwemeLogHelper";
    /**
     * Label used for every ad event and for likes of raw ads.
     */
    private static final String AD_LABEL = "draw_ad";
    /**
     * Shared by all click-track requests and created only inside the synchronized client().
     */
    private static OkHttpClient trackClient;

    private AwemeLogHelper() {
    }

    public static void logLike(Context context, Aweme aweme) {
        logLikeEvent(aweme, "like");
    }

    public static void logUnlike(Context context, Aweme aweme) {
        logLikeEvent(aweme, "like_cancel");
    }

    private static void logLikeEvent(Aweme aweme, String event) {
        if (aweme == null) {
            return;
        }
        // The value is the aweme id, and the label is "draw_ad" for a raw ad or "video" for any
        // other aweme.
        EventLogger.onEvent(MobClick.obtain().setEventName(event).setLabelName(aweme.isRawAd() ? AD_LABEL : "video")
                .setValue(aweme.getAid()));
    }

    public static void logAdClick(Context context, Aweme aweme) {
        logAdEvent(context, "click", aweme, buildAdExtra(context, aweme, "raw ad click", false));
    }

    public static void logAdEvent(Context context, String event, Aweme aweme, JSONObject extra) {
        AdDetail ad = aweme != null ? aweme.getAwemeRawAd() : null;
        // Without ad data or an event name, the event is dropped silently.
        if (ad == null || TextUtils.isEmpty(event)) {
            return;
        }
        // The creative id travels as a string: EventLogger turns "123" into value 123, while "abc"
        // becomes value 0 with "value":"abc" added to the params.
        EventLogger.onEvent(MobClick.obtain().setEventName(event).setLabelName(AD_LABEL)
                .setValue(ad.getCreativeIdStr()).setJsonObject(extra));
    }

    /**
     * The ad's ids for an ad event; desc names the event in the debug log, withAid adds the
     * aweme id.
     */
    public static JSONObject buildAdExtra(Context context, Aweme aweme, String desc, boolean withAid) {
        JSONObject extra = new JSONObject();
        AdDetail ad = aweme != null ? aweme.getAwemeRawAd() : null;
        if (ad == null) {
            // A non-ad gets an empty object rather than null, so callers can still add keys to it.
            return extra;
        }
        try {
            extra.put("is_ad_event", "1");
            // An Android JSONObject drops a key whose value is null, so a missing log extra leaves
            // no "log_extra" key.
            extra.put("log_extra", ad.getLogExtra());
            if (ad.getGroupId() != null) {
                extra.put("group_id", ad.getGroupId());
            }
            if (ad.getAdId() != null) {
                extra.put("ad_id", ad.getAdId());
            }
            if (withAid) {
                // The aweme is non-null here, because ad came from it.
                extra.put("aweme_id", aweme.getAid());
            }
        } catch (JSONException e) {
            // Keys put before the failure stay in the returned object.
            Logger.e(TAG, "buildAdExtra", e);
        }
        Logger.d(TAG, desc + " " + extra);
        return extra;
    }

    /** Calls the ad's click-track URLs; scene (may be null) names where the click came from. */
    public static void logAdTrackClick(Context context, Aweme aweme, String scene) {
        AdDetail ad = aweme != null ? aweme.getAwemeRawAd() : null;
        UrlModel trackUrls = ad != null ? ad.getClickTrackUrlList() : null;
        List<String> urls = trackUrls != null ? trackUrls.getUrlList() : null;
        // Any missing link in the aweme, ad, model, list chain ends the call with nothing sent.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            Logger.d(TAG, "click track " + (scene == null ? "" : scene) + " " + url);
            // Each URL is a separate asynchronous GET on OkHttp's own threads; a failure is only
            // logged and never retried.
            client().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.e(TAG, "click track failed " + url, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Closing the unread response frees its connection for reuse.
                    response.close();
                }
            });
        }
    }

    /**
     * synchronized, so that two threads making a first call at once do not create two clients.
     */
    private static synchronized OkHttpClient client() {
        if (trackClient == null) {
            trackClient = new OkHttpClient();
        }
        return trackClient;
    }
}

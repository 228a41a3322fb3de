/*
 * Routes an incoming link to a car-play screen. onCreate first makes sure app-wide startup has
 * run, then lets the parent link activity set up. handleLink reads the inherited host, path, uri
 * and handled fields, picks a target activity from the host (and, for detail links, from the
 * path), records a launch_app event with the landing position, and starts that activity. Links
 * that match no case start nothing, and neither do profile or music links in vertical-screen mode.
 */
package com.ss.android.ugc.aweme.app;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.ss.android.newmedia.activity.LinkActivity;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.music.CarPlayMusicDetailActivity;
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;

import org.json.JSONObject;

public class AdsAppActivity extends LinkActivity {
    /**
     * Builds a launch_app event labelled with the ad id and carrying the landing position as JSON;
     * any failure is printed and swallowed so routing still proceeds.
     */
    private static void sendLaunchEvent(String land_position, String ad_id) {
        try {
            JSONObject data = new JSONObject();
            data.put("land_position", land_position);
            EventLogger.onEvent(MobClick.obtain().setEventName("launch_app").setLabelName(ad_id).setJsonObject(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so startup is done before the parent's setup; it does nothing
        // when the app is already initialized.
        AwemeApplication.checkAndDoInitApp(getApplication());
        // A missing resource during the parent's onCreate is printed and ignored rather than
        // ending the activity.
        try {
            super.onCreate(savedInstanceState);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        Logger.d("jdoe", "AdsAppActivity onCreate for intent");
        Uri data = getIntent().getData();
        if (data == null) {
            Logger.d("jdoe", "uri is null");
        } else {
            Logger.d("jdoe", "uri is: " + data.toString());
        }
    }

    @Override
    public void setTheme(int resId) {
        // Any exception from applying the theme is silently discarded.
        try {
            super.setTheme(resId);
        } catch (Exception e) {
        }
    }

    private void reportLaunch(String land_position) {
        // The ad id comes from the gd_label query parameter and is null when the link has none.
        sendLaunchEvent(land_position, this.uri.getQueryParameter("gd_label"));
    }

    @Override
    public final void handleLink() {
        try {
            Logger.d("jdoe", "getAppIntent: mhost=" + this.host);
            Intent intent = null;
            if ("profile".equals(this.host)) {
                reportLaunch("personal_homepage");
                // In vertical-screen mode the launch is still reported, but intent stays null, so
                // the method returns without opening a profile screen.
                if (!CarModelDetector.isVerticalScreen()) {
                    intent = new Intent(this, CarPlayUserProfileActivity.class);
                    intent.putExtra("uid", this.uri.getQueryParameter("id"));
                }
            } else if ("music".equals(this.host)) {
                String id = this.uri.getQueryParameter("id");
                if (!CarModelDetector.isVerticalScreen()) {
                    intent = new Intent(this, CarPlayMusicDetailActivity.class);
                    intent.putExtra("id", id);
                }
                reportLaunch("music_detail");
            } else if (!TextUtils.isEmpty(this.host) && ("aweme".equals(this.host) || "tuwen".equals(this.host))
                    && !TextUtils.isEmpty(this.path)) {
                // Only /detail/ paths open a detail screen. The last path segment becomes the id,
                // so /detail/42 gives id 42, and refer defaults to web when label is missing.
                if (this.path.startsWith("/detail/")) {
                    intent = new Intent(this, DetailActivity.class);
                    String label = this.uri.getQueryParameter("label");
                    if (TextUtils.isEmpty(label)) {
                        label = "web";
                    }
                    intent.putExtra("refer", label);
                    intent.putExtra("id", this.uri.getLastPathSegment());
                    reportLaunch("detail");
                    // Under the super app, CLEAR_TOP reuses an existing detail screen in the task,
                    // clearing the activities above it, instead of stacking a new one.
                    if (CarModelDetector.isSuperApp()) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("superapp_field", true);
                    }
                }
            } else if ("control".equals(this.host)) {
                Logger.d("voicecontrol", "voice control uri: " + this.uri.toString());
                // The whole link is passed on as text under carplay_control for the main screen to
                // interpret.
                intent = new Intent(this, CarPlayMainActivity.class);
                intent.putExtra("carplay_control", this.uri.toString());
            }
            if (intent == null) {
                return;
            }
            if (!this.handled) {
                // Added only while handled is false.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);
        } catch (Exception e) {
            // Any routing or start failure is logged and swallowed, so a bad link does not end
            // this activity with an exception.
            Logger.e("adsapp start", "error=" + e.toString());
            e.printStackTrace();
        }
    }
}

package com.ss.android.ugc.aweme.detail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;

/**
 * The video detail page (routes aweme://aweme/detail/:id, aweme://tuwen/detail/:id and
 * aweme://aweme/detaillist/:id). It hands the intent's extras to a DetailFragment, which pages
 * through the videos of the list the page was opened from.
 */
public class DetailActivity extends AmeSSActivity {
    static final String TAG = "DetailFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment's own back button closes the page.
        setContentView(R.layout.activity_detail);

        Intent intent = getIntent();
        String awemeId = intent.getStringExtra("id");
        if (TextUtils.isEmpty(awemeId)) {
            finish();
            return;
        }
        // After recreation the manager still holds the fragment, which keeps its own state.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment == null) {
            String eventType = intent.getStringExtra("refer");
            if (TextUtils.isEmpty(eventType)) {
                eventType = intent.getStringExtra("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE");
            }
            fragment = DetailFragment.newInstance(awemeId,
                    intent.getStringExtra("ids"),
                    eventType == null ? "" : eventType,
                    intent.getStringExtra("video_from"),
                    intent.getStringExtra("userid"),
                    intExtra(intent, "video_type", -1),
                    intent.getStringExtra("music_id"),
                    // A sticker's list passes its id as sticker_id, the others as challenge_id.
                    intent.hasExtra("sticker_id") ? intent.getStringExtra("sticker_id") : intent.getStringExtra("challenge_id"),
                    intent.getStringExtra("invitation_code"),
                    intent.getStringExtra("invitor"),
                    intent.getStringExtra("enter_method"),
                    intExtra(intent, "profile_enterprise_type", 0),
                    intent.getStringExtra("video_challenge_profile_from"),
                    intent.getStringExtra("search_keyword"),
                    intent.getBooleanExtra("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE", false));
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_details, fragment, TAG)
                .commit();
    }

    /** Route query parameters arrive as strings; a caller's own intent may carry an int. */
    private static int intExtra(Intent intent, String key, int fallback) {
        Object value = intent.getExtras() == null ? null : intent.getExtras().get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }
}

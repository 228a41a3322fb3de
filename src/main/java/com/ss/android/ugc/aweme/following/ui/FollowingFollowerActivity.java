/*
 * Opened through FollowListIntentBuilder, which packs the user id, user, list type and local-test
 * flag into one Serializable UserParams extra. onCreate reads it back, closes when it is absent,
 * and places a follower or following list fragment in the container under a fixed tag, handing the
 * same params on in the fragment's arguments under the same key.
 */
package com.ss.android.ugc.aweme.following.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;
import com.ss.android.ugc.aweme.profile.model.User;

/**
 * Shows a user's following list or follower list, as asked by the intent.
 */
public class FollowingFollowerActivity extends AmeSSActivity {
    /**
     * Same key that SimpleUserFragment.onCreate reads from its arguments, so the extra and the
     * argument share it.
     */
    static final String EXTRA_PARAMS = "user_params";
    private static final String TAG = "follow_list";

    /** Builds and starts the intent for one user's list. */
    public static class FollowListIntentBuilder {
        private final Activity activity;
        private final String userId;
        private final boolean isLocalTest;
        private final SimpleUserFragment.FollowListType type;
        private User user;

        public FollowListIntentBuilder(Activity activity, String userId, boolean isLocalTest,
                                       SimpleUserFragment.FollowListType type) {
            this.activity = activity;
            this.userId = userId;
            this.isLocalTest = isLocalTest;
            this.type = type;
        }

        /** The user whose list it is, for the counts shown above the list. */
        public FollowListIntentBuilder withUser(User user) {
            this.user = user;
            return this;
        }

        /**
         * With a null activity nothing starts; user stays null when withUser was not called.
         */
        public void start() {
            if (activity == null) {
                return;
            }
            Intent intent = new Intent(activity, FollowingFollowerActivity.class);
            intent.putExtra(EXTRA_PARAMS, new SimpleUserFragment.UserParams(userId, user, type, isLocalTest));
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carplay_container);
        findViewById(R.id.btn_car_play_setting_back).setOnClickListener(v -> onBackPressed());
        SimpleUserFragment.UserParams params =
                (SimpleUserFragment.UserParams) getIntent().getSerializableExtra(EXTRA_PARAMS);
        // Without params no list can be chosen, so the screen closes.
        if (params == null) {
            finish();
            return;
        }
        // After recreation the fragment manager already holds the fragment under TAG, and reusing
        // it keeps its state rather than building a new one.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment == null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_PARAMS, params);
            // Any type other than follower, null included, opens the following list.
            fragment = params.getType() == SimpleUserFragment.FollowListType.follower
                    ? FollowerListFragment.newInstance(bundle)
                    : FollowingListFragment.newInstance(bundle);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_car_play_setting_container, fragment, TAG)
                .commit();
    }
}

/*
 * Loads a User from a profile URL as a background task and reports the result through the caller's
 * Handler via TaskExecutor. A lazily created shared instance serves all callers, and the
 * self-profile call is the same fetch against a fixed URL.
 */
package com.ss.android.ugc.aweme.profile.api;

import android.os.Handler;

import com.ss.android.ugc.aweme.app.network.ApiClient;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.concurrent.Callable;

public final class ProfileFetcher {
    private static ProfileFetcher instance;

    public static ProfileFetcher getInstance() {
        if (instance == null) {
            instance = new ProfileFetcher();
        }
        return instance;
    }

    public final void fetchSelfProfile(Handler handler) {
        fetchProfile(handler, "https://api.example/app/v1/user/profile/self/");
    }

    public final void fetchProfile(Handler handler, String url) {
        // The callable runs through TaskExecutor, which delivers its outcome back through the
        // given handler.
        TaskExecutor.getInstance().executeWithCallback(handler, new Callable<User>() {
            @Override
            public final User call() throws Exception {
                return ApiClient.<User>execute(url, User.class, "user", null);
            }
        }, 0);
    }
}

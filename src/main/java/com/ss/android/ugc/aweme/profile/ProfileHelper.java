package com.ss.android.ugc.aweme.profile;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Remembers which video list page opened the detail page, without keeping the page alive.
 */
public final class ProfileHelper {
    private static WeakReference<Fragment> source = new WeakReference<>(null);

    private ProfileHelper() {
    }

    public static void register(Fragment fragment) {
        source = new WeakReference<>(fragment);
    }
}

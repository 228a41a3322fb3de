// Stand-in for the maker's APM SDK services (not served by any registry): told of the app's
// activities, and when the app comes to the front or goes to the background.
package com.bytedance.services.apm.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface IActivityLifeObserver {
    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onFront(Activity activity);

    void onBackground(Activity activity);

    void onChange(Activity current, Fragment currentFragment);
}

package com.ss.android.ugc.aweme.startup.inflater;

import android.content.Context;

import com.ss.android.ugc.aweme.app.AwemeApplication;

/**
 * Queued by AwemeApplication.init, before any activity exists: builds the main page layout once so its
 * view classes and resources are loaded when the main activity sets it.
 */
public class StartupInflater extends CachedViewInflater {

    @Override
    protected int[] getLayouts(Context context) {
        return new int[]{customLayout(AwemeApplication.MAIN_ACTIVITY_LAYOUT_KEY)};
    }
}

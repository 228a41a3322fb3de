package com.ss.android.ugc.aweme.preload.tasks;

import android.content.Context;

import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.startup.inflater.CachedViewInflater;

/**
 * The main activity's own layout (the host's "activity_car_play_main"), which its onCreate takes
 * with inflate.
 */
public class MainViewInflater extends CachedViewInflater {

    @Override
    protected int[] getLayouts(Context context) {
        return new int[]{customLayout(AwemeApplication.MAIN_ACTIVITY_LAYOUT_KEY)};
    }
}

package com.ss.android.ugc.aweme.startup.inflater;

import android.content.Context;

/**
 * Builds nothing ahead of time: inflate/getView build the asked layout when called.
 */
public class OnDemandInflater extends CachedViewInflater {

    @Override
    protected int[] getLayouts(Context context) {
        return new int[]{};
    }
}

package com.ss.android.ugc.aweme.startup.inflater;

import android.content.Context;

/**
 * The content page that hosts the feed switcher (fragment_carplay_base_content).
 */
public class BackgroundInflater extends CachedViewInflater {

    @Override
    protected int[] getLayouts(Context context) {
        return new int[]{com.ss.android.ugc.aweme.R.layout.fragment_carplay_base_content};
    }
}

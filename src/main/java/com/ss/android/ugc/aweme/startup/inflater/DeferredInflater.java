package com.ss.android.ugc.aweme.startup.inflater;

import android.content.Context;

import com.ss.android.ugc.aweme.app.AwemeApplication;

/**
 * The comment panel (the host's "carplay_comment_dialog" layout), needed only once a user opens
 * comments.
 */
public class DeferredInflater extends CachedViewInflater {

    @Override
    protected int[] getLayouts(Context context) {
        return new int[]{customLayout(AwemeApplication.CARPLAY_COMMENT_DIALOG_KEY)};
    }
}

package com.ss.android.ugc.aweme.preload.tasks;

import android.app.Activity;
import android.content.Context;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.startup.inflater.CachedViewInflater;

/**
 * Queued by the main activity: decodes the drawables its first frame shows (the main background)
 * on the lego thread, so the activity's getDrawable is served from the resources' cache. Builds
 * no views.
 */
public class ResourcePreloadTask extends CachedViewInflater {

    @Override
    protected int[] getLayouts(Context context) {
        return new int[0];
    }

    @Override
    public void inflate(Context context, Activity binder) {
        Context target = binder != null ? binder : context;
        if (target == null) {
            return;
        }
        try {
            target.getResources().getDrawable(R.drawable.carplay_main_bg, target.getTheme());
        } catch (RuntimeException ignored) {
            // Missing resource: the activity loads it itself.
        }
    }
}

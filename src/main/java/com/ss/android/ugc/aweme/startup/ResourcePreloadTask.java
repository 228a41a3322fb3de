package com.ss.android.ugc.aweme.startup;

import android.content.Context;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

/**
 * In the background at startup, decodes the main page's background drawable so it is in the
 * resources' drawable cache before the main activity sets it.
 */
public final class ResourcePreloadTask extends LegoTask {

    @Override
    public TaskStage getStage() {
        return TaskStage.BACKGROUND;
    }

    @Override
    public void run(Context context) {
        if (context == null) {
            return;
        }
        try {
            context.getResources().getDrawable(R.drawable.carplay_main_bg, null);
        } catch (RuntimeException ignored) {
            // Missing resource: the activity loads it itself.
        }
    }
}

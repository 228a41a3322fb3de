package com.ss.android.ugc.aweme.startup;

import android.content.Context;

import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;
import com.ss.android.ugc.aweme.utils.location.LocationHelper;

/**
 * Asks once for a location fix after boot when the permission is already held, so the nearby feed
 * has coordinates; without the permission nothing is asked (the nearby page asks itself).
 */
public final class LocationInitTask extends LegoTask {

    @Override
    public TaskStage getStage() {
        return TaskStage.BOOT_FINISH;
    }

    @Override
    public void run(Context context) {
        if (context != null && LocationHelper.INSTANCE.hasLocationPermission(context)) {
            LocationHelper.INSTANCE.requestSingleLocation();
        }
    }
}

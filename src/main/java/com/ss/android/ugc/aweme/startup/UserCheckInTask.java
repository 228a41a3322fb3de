package com.ss.android.ugc.aweme.startup;

import android.content.Context;

import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;
import com.ss.android.ugc.aweme.profile.api.UserManager;

/**
 * Tells the server a signed-in user opened the app (check-in), after boot.
 */
public final class UserCheckInTask extends LegoTask {

    @Override
    public TaskStage getStage() {
        return TaskStage.BOOT_FINISH;
    }

    @Override
    public void run(Context context) {
        UserManager userManager = UserManager.inst();
        if (userManager.isLogin()) {
            userManager.checkIn();
        }
    }
}

/*
 * Ends the app when the user leaves. handleBack hands the back key to the inherited back-key
 * handling. finishActivity syncs cookies, stops the carplay speed service with whichever context
 * is available, marks the helper finished and finishes the activity. It then releases the player,
 * clears the feed manager's dirty flag and drops the activity reference. Any exception along the
 * way goes to ErrorHandler instead of being thrown, and quitAppSafely wraps the same sequence in
 * the same handling.
 */
package com.ss.android.ugc.aweme.main;

import android.app.Activity;
import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.ss.android.newmedia.BaseActivityHelper;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.CarplayController;
import com.ss.android.ugc.aweme.carplay.env.CarplayEnv;
import com.ss.android.ugc.aweme.feed.AwemeManager;
import com.ss.android.ugc.aweme.framework.a.ErrorHandler;
import com.ss.android.ugc.aweme.player.PlayerController;

public final class AppExitFlow extends BaseActivityHelper {
    public AppExitFlow(Activity activity) {
        super(activity);
    }


    @Override
    public final boolean handleBack() {
        return handleBackKey();
    }


    /**
     * Does nothing when CarplayController has no environment, so callers need not check for one
     * first.
     */
    private static void stopCarplaySpeed(Context context) {
        CarplayEnv carplayEnv = CarplayController.getCarplayEnv();
        if (carplayEnv != null) {
            carplayEnv.getSpeedEnv().stopSpeedService(context);
        }
    }

    @Override
    public final void finishActivity() {
        try {
            syncCookies();
            // With no activity attached, the application context is used so the speed service is
            // still stopped.
            if (activity == null) {
                Context appContext = AwemeApplication.getApplication().getApplicationContext();
                if (appContext != null) {
                    stopCarplaySpeed(appContext);
                }
            }
            // finished is set whether or not an activity is present, before the activity is
            // finished.
            finished = true;
            if (activity != null) {
                activity.finish();
                stopCarplaySpeed(activity);
            }
            Logger.i("VideoPlayFlow", "quit app");
            PlayerController.release(false);
            AwemeManager.getInstance().dirty = false;
            // Clearing the reference means a second call takes the application-context branch
            // above instead of finishing the activity again.
            activity = null;
        } catch (Exception e) {
            ErrorHandler.handleException("", e);
        }
    }


    /**
     * Public entry point for the full exit sequence; failures are reported to ErrorHandler, not
     * thrown to the caller.
     */
    public final void quitAppSafely() {
        try {
            finishActivity();
        } catch (Exception e) {
            ErrorHandler.handleException("", e);
        }
    }
}

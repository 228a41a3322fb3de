/*
 * Shuts the app down from an optional activity. quitApp syncs cookies when an activity is present
 * and stops the carplay speed service, using the activity or, if there is none, the application
 * context. It then finishes the activity, releases the player, clears AwemeManager's dirty state
 * and drops the activity reference. Any Exception on the way is passed to ErrorHandler, so the
 * steps after the failing one are skipped.
 */
package com.ss.android.ugc.aweme.utils

import android.app.Activity
import android.content.Context
import android.webkit.CookieSyncManager
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.CarplayController
import com.ss.android.ugc.aweme.feed.AwemeManager
import com.ss.android.ugc.aweme.framework.a.ErrorHandler
import com.ss.android.ugc.aweme.player.PlayerController

class AppQuitHelper(private var activity: Activity?) {
    private fun syncCookies() {
        // Cookies are synced only when an activity is held, so a helper built with null, or one
        // already used, skips this step.
        if (activity != null) {
            try {
                CookieSyncManager.getInstance().sync()
            } catch (throwable: Throwable) {
                // cookie sync failures are ignored
            }

        }
    }

    fun quitApp() {
        try {
            syncCookies()
            if (activity == null) {
                val application = AwemeApplication.getApplication()
                val context = application.applicationContext
                if (context != null) {
                    stopCarplaySpeed(context)
                }
            }
            if (activity != null) {
                activity!!.finish()
                stopCarplaySpeed(activity!!)
            }
            Logger.i("VideoPlayFlow", "quit app in app utils")

            PlayerController.release(false)
            AwemeManager.getInstance().clearDirty()
            // After the first call the reference is null, so a second call takes the
            // application-context path.
            activity = null
        } catch (e: Exception) {
            ErrorHandler.handleException(e)
        }
    }

    private fun stopCarplaySpeed(context: Context) {
        // Does nothing when there is no carplay environment or it has no speed environment.
        CarplayController.getCarplayEnv()?.speedEnv?.stopSpeedService(context)
    }

}

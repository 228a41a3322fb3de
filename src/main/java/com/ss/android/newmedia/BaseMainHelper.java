/*
 * Runs an activity's quit and process-exit flow and its startup housekeeping. The owning activity
 * forwards onCreate, the back-press calls and onDestroy here. A back press calls doQuit, which
 * syncs web cookies through onAppQuit and then finishes the activity. If setCustomValues has
 * turned on kill-by-process, onDestroy posts a task that logs the quit, broadcasts
 * BROADCAST_KILL_APPLICATION and kills the current process.
 */
package com.ss.android.newmedia;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.CookieSyncManager;

import com.ss.android.common.applog.AppLog;
import com.ss.android.sdk.app.SpipeData;

public abstract class BaseMainHelper {

    private static boolean sExitByOnePress;
    /**
     * These static flags are shared by every helper, and setCustomValues rewrites them for all of
     * them at once.
     */
    private static boolean sExitByKillProcess;

    protected Activity mContext;

    protected NotificationManager mNm;

    protected boolean mExitByUser = false;
    /**
     * The handler is bound to the constructing thread, so work posted to it runs after the current
     * onDestroy call returns.
     */
    protected final Handler mExitHandler = new Handler();

    public static final String BROADCAST_KILL_APPLICATION = "com.ss.android.newmedia.killApplication";

    protected boolean mStarted;
    protected boolean mDestroyed;

    protected BaseMainHelper(Activity activity) {
        mContext = activity;
        mNm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        mStarted = false;
        mDestroyed = false;
    }

    private void sendKillApplicationBroadcast() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(BROADCAST_KILL_APPLICATION);
        mContext.sendBroadcast(intent);
    }

    public static void setCustomValues(boolean exitByKillProcess, boolean exitByOnePress) {
        sExitByKillProcess = exitByKillProcess;
        sExitByOnePress = exitByOnePress;
    }

    protected void doQuit() {
        onAppQuit();
        mExitByUser = true;
        mContext.finish();
    }

    protected void onAppKill() {
        AppLog.onQuit();
    }

    protected void onAppQuit() {
        if(mContext == null) {
            return;
        }
        try {
            CookieSyncManager.getInstance().sync();
        } catch (Throwable t) {
        }
    }

    protected void onAppStart() {
        try {
            // Failures while cancelling notifications are ignored, so the user-info refresh below
            // still runs.
            mNm.cancel(R.id.notify_downloading);
            mNm.cancel(R.id.notify_download_done);
        } catch (Exception e) {
        }
        SpipeData.instance().refreshUserInfo(mContext);
    }

    protected long mLastBackPressedTime = 0L;

    public boolean onBackPressed() {
        return onBackPressed(true);
    }

    public boolean onBackPressedContinuous() {
        doQuit();
        return true;
    }

    /**
     * The quit argument is not read: every back press quits at once and reports that it was
     * handled.
     */
    public boolean onBackPressed(boolean quit) {
        doQuit();
        return true;
    }

    public void onCreate() {
        // Start work is skipped once onDestroy has set mDestroyed.
        if (!mStarted && !mDestroyed) {
            onAppStart();
        }
    }

    public void onDestroy() {
        mDestroyed = true;
        if (sExitByKillProcess) {
            mExitHandler.post(new Runnable() {
                @Override
                public void run() {
                    onAppKill();
                    sendKillApplicationBroadcast();

                    // The kill runs last, so the quit log and the broadcast go out before the
                    // process ends.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
        }
    }
}

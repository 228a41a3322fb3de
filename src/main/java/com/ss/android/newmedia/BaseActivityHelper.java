/*
 * Wraps an Activity to clear download notifications, ask the account manager to refresh user info,
 * and finish the activity. Back-key handling goes through handleBackKey to finishActivity.
 * finishActivity syncs WebView cookies, sets finished, then finishes the activity.
 */
package com.ss.android.newmedia;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Handler;
import android.webkit.CookieSyncManager;

import com.ss.android.account.session.AccountManager;
import com.ss.android.ugc.aweme.R;

public abstract class BaseActivityHelper {
    private static boolean shownOnce;
    private static boolean pendingFinish;
    protected final Handler handler = new Handler();
    protected boolean finished;
    protected NotificationManager notificationManager;
    protected boolean isBusy;
    protected boolean isDone;
    protected Activity activity;
    protected long startTime;

    protected BaseActivityHelper(Activity activity) {
        this.startTime = 0L;
        this.finished = false;
        this.activity = activity;
        this.notificationManager = (NotificationManager) activity.getSystemService("notification");
        this.isBusy = false;
        this.isDone = false;
    }

    /**
     * Acts only when isBusy and isDone are both false. Failures while cancelling the two
     * notification ids are swallowed. The user-info request then still runs with the account
     * manager's current authVersion.
     */
    public final void cancelNotifications() {
        if (!this.isBusy) {
            if (!this.isDone) {
                try {
                    this.notificationManager.cancel(R.id.notify_downloading);
                    this.notificationManager.cancel(R.id.notify_download_done);
                } catch (Exception ignored) {
                    // ignored
                }
                AccountManager am = AccountManager.getInstance();
                am.requestUserInfo(this.activity, am.authVersion, 0);
            }
        }
    }

    /**
     * A null activity skips the sync. Any Throwable from CookieSyncManager is swallowed, so a
     * failed sync never stops the caller from finishing.
     */
    protected final void syncCookies() {
        if (this.activity == null) {
            return;
        }

        try {
            CookieSyncManager.getInstance().sync();
        } catch (Throwable ignored) {
            // ignored
        }
    }

    public boolean handleBack() {
        return this.handleBackKey();
    }

    /**
     * Always returns true, so the back key is reported as consumed.
     */
    public final boolean handleBackKey() {
        this.finishActivity();
        return true;
    }

    /**
     * Cookies are flushed before finish() so the flush is not skipped when the activity goes away.
     */
    protected void finishActivity() {
        syncCookies();
        this.finished = true;
        this.activity.finish();
    }
}

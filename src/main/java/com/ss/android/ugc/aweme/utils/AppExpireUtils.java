package com.ss.android.ugc.aweme.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.common.utility.Logger;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.ugc.aweme.BuildConfig;
import com.ss.android.ugc.aweme.debug.DebugConfig;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.setting.SettingsCenter;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;
import com.ss.android.ugc.aweme.setting.type.ExpireInfo;

/**
 * The build's expiry check and its test mode. The server setting expire_info says whether this
 * build has expired; an expired build plays nothing (PlayerController) and shows the server's tip
 * after the first settings update. Test mode (a debug build, or the "local_test" channel, as
 * DebugConfig tells them) turns on debug logs, the render monitor and the device-info dialog; in
 * test mode faults are made loud: the common thread pools refuse work they cannot take instead of
 * running it elsewhere.
 */
public final class AppExpireUtils {
    private static final String TAG = "AppExpireUtils";

    private AppExpireUtils() {
    }

    public static boolean isInTestMode() {
        return DebugConfig.isOpen();
    }

    public static boolean isMonitorEnabled() {
        return isInTestMode();
    }

    public static boolean isRtl(Context context) {
        return context != null
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The expire info of the settings; null while the settings cannot be read yet.
     */
    private static ExpireInfo expireInfo() {
        try {
            return SettingsCenter.obtainSettings(AwemeSettingsIncSDK.class).getExpireInfo();
        } catch (RuntimeException e) {
            Logger.w(TAG, "expire info not readable: " + e);
            return null;
        }
    }

    public static boolean isExpired() {
        ExpireInfo info = expireInfo();
        return info != null && info.isExpired();
    }

    /**
     * Shows the server's tip on the given screen when the build has expired. It cannot be cancelled;
     * its button only closes it, and playback stays blocked.
     */
    public static void showExpireDialog(Activity activity) {
        ExpireInfo info = expireInfo();
        if (info == null || !info.isExpired() || activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(info.getTip())
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void logBasicInfo() {
        Logger.i(TAG, "did: " + TeaAgent.getServerDeviceId() + " iid: " + TeaAgent.getInstallId()
                + " version: " + BuildConfig.VERSION_NAME + " git: " + BuildConfig.GIT_SHA);
    }

    /**
     * In test mode, shows the signed-in user's id and the device ids.
     */
    public static void showDeviceInfoDialog(Activity activity) {
        if (!isInTestMode() || activity == null || activity.isFinishing()) {
            return;
        }
        String uid = UserManager.inst().getCurUserId();
        String message = "uid: " + (TextUtils.isEmpty(uid) ? "-" : uid)
                + "\ndid: " + TeaAgent.getServerDeviceId()
                + "\niid: " + TeaAgent.getInstallId();
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}

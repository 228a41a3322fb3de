/*
 * Static helpers that read this app's own package settings and work a few system services. Every
 * lookup goes through getAppContext, so calls made before init still get a context. Manifest
 * meta-data and package info are read again from the PackageManager on each call. A failed lookup
 * gives a default ("test", "", 0) instead of throwing. The other methods act on a Service or
 * Context they are given: they raise a foreground notification, check for a running service and
 * set a flag on the current ActivityThread by reflection.
 */
package com.bytedance.auto.lite.base.util;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.bytedance.auto.lite.base.AUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The 1.5.8 app's context, channel and version helper (the older counterpart of AUtils). The channel
 * and device name come from the manifest meta-data "channel" and "device_name"; until init is called
 * the context is the running Application.
 */
public final class AndroidUtils {
    /**
     * Application context stored by init; while it is null, getAppContext asks AUtils instead.
     */
    private static Context sContext;
    private static boolean sDebug;

    private AndroidUtils() {
    }

    public static void init(Context context, boolean debug) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is never held by this static field.
        sContext = context.getApplicationContext();
        sDebug = debug;
    }

    public static Context getAppContext() {
        return sContext != null ? sContext : AUtils.INSTANCE.getApplication();
    }

    public static boolean isDEBUG() {
        return sDebug;
    }

    public static boolean isAppForeground() {
        return AUtils.INSTANCE.isAppForeground();
    }

    /**
     * Returns def when the package has no meta-data bundle, when the key is absent, or when the
     * package lookup throws.
     */
    private static String metaData(String key, String def) {
        try {
            Context context = getAppContext();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? def : meta.getString(key, def);
        } catch (Exception e) {
            return def;
        }
    }

    public static String getChannel() {
        // With no "channel" entry the channel reads as "test", so isGQChannel then returns false.
        return metaData("channel", "test");
    }

    /** GAC (Guangqi) head units. */
    public static boolean isGQChannel() {
        return "gac".equals(getChannel());
    }

    /** Changan C211 head units. */
    public static boolean isC211() {
        // Case-insensitive, so "C211" and "c211" both match; a missing entry reads as "" and gives
        // false.
        return "c211".equalsIgnoreCase(metaData("device_name", ""));
    }

    /** Changan CD569 head units. */
    public static boolean isCd569() {
        return "cd569".equalsIgnoreCase(metaData("device_name", ""));
    }

    /**
     * Info for the app's own package with flags 0, or null when the lookup throws; both version
     * getters rely on that null.
     */
    private static PackageInfo packageInfo() {
        try {
            Context context = getAppContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersion() {
        PackageInfo info = packageInfo();
        // A null info and a null versionName both come back as "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** Puts the service in the foreground with a plain notification on the package's channel. */
    public static void setForegroundService(Service service) {
        // The package name plus ".channel" serves as both the channel id and its visible name.
        String channelId = service.getPackageName() + ".channel";
        // Notification channels exist only from API 26, so older devices skip straight to building
        // the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // Created only when absent, so repeated calls reuse the existing channel.
            if (nm.getNotificationChannel(channelId) == null) {
                nm.createNotificationChannel(new NotificationChannel(channelId, channelId,
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
        // The notification sets only a small icon, the app's own, and no title or text.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, channelId)
                .setSmallIcon(service.getApplicationInfo().icon);
        // The id is the current time in milliseconds cast to int, which keeps only its low 32
        // bits, so successive calls normally get different ids.
        service.startForeground((int) System.currentTimeMillis(), builder.build());
    }

    /**
     * Matches the full class name exactly and case-sensitively against every running service the
     * ActivityManager reports; on newer Android versions that list holds only the caller's own
     * services.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        // A null list counts as not running.
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** Stops Android P from showing its "hidden API" warning dialog (the ActivityThread flag). */
    public static void closeAndroidPDialog() {
        try {
            // Gets the current ActivityThread instance through its static currentActivityThread
            // method, then sets its mHiddenApiWarningShown field to true, so the warning counts as
            // already shown.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method current = activityThread.getDeclaredMethod("currentActivityThread");
            current.setAccessible(true);
            Object thread = current.invoke(null);
            Field shown = activityThread.getDeclaredField("mHiddenApiWarningShown");
            shown.setAccessible(true);
            shown.setBoolean(thread, true);
        } catch (Throwable e) {
            LogUtils.e("AndroidUtils", "closeAndroidPDialog: " + e);
        }
    }
}

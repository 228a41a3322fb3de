/*
 * Routes each log call to ALog and, when the static level threshold allows, to the Android
 * platform Log under the same tag. Each logging method first normalizes the tag with buildTag, so
 * both sinks see the same tag. level and enabled are process-wide static state: setLevel filters
 * only the platform Log copy, while enabled gates verbose calls for both sinks.
 */
package cn.lorriren.utils;

import android.util.Log;

import com.ss.android.agilelogger.ALog;

import cn.lorriren.utils.property.AppSettings;

public final class AppLog {
    public static final int LEVEL_VERBOSE = 2;
    public static final int LEVEL_DEBUG = 3;
    public static final int LEVEL_INFO = 4;
    public static final int LEVEL_WARN = 5;
    public static final int LEVEL_ERROR = 6;

    /**
     * Lower values let more through; at the default LEVEL_VERBOSE every level reaches the platform
     * Log.
     */
    private static int level = LEVEL_VERBOSE;
    /**
     * Starts false, so verbose output is dropped until setEnabled(true) or syncDebugEnabled turns
     * it on.
     */
    private static boolean enabled;

    /**
     * Adds the "EVPT_" prefix unless the tag already starts with it in any case, then caps the tag
     * itself at 23 characters. "Foo" gives "EVPT_Foo", "evpt_net" stays as it is, and null gives
     * just "EVPT_".
     */
    private static String buildTag(String tag) {
        StringBuilder sb = new StringBuilder();
        if (tag != null) {
            if (!tag.toLowerCase().startsWith("evpt_")) {
                sb.append("EVPT_");
            }
            sb.append(tag.length() > 23 ? tag.substring(0, 23) : tag);
        } else {
            sb.append("EVPT_");
        }
        return sb.toString();
    }

    public static void debug(String tag, String message) {
        final String newTag = buildTag(tag);
        ALog.d(newTag, message);

        if (level <= LEVEL_DEBUG) {
            // A null message is sent as the text "null", so the platform call always receives a
            // non-null message.
            Log.d(newTag, message == null ? "null" : message);
        }
    }

    public static void error(String tag, String message) {
        final String newTag = buildTag(tag);
        ALog.e(newTag, message);

        if (level <= LEVEL_ERROR) {
            Log.e(newTag, message == null ? "null" : message);
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        final String newTag = buildTag(tag);
        ALog.e(newTag, message, throwable);

        if (level <= LEVEL_ERROR) {
            Log.e(newTag, message, throwable);
        }
    }

    public static void error(String tag, Throwable throwable) {
        final String newTag = buildTag(tag);
        ALog.e(newTag, throwable);

        if (level <= LEVEL_ERROR) {
            // The platform overload takes a message, so an empty one is passed along with the
            // throwable.
            Log.e(newTag, "", throwable);
        }
    }

    public static void info(String tag, String message) {
        final String newTag = buildTag(tag);
        ALog.i(newTag, message);

        if (level <= LEVEL_INFO) {
            Log.i(newTag, message == null ? "null" : message);
        }
    }

    public static void syncDebugEnabled() {
        setEnabled(AppSettings.getInstance().isEnableLogV());
    }

    public static void setLevel(int level) {
        AppLog.level = level;
    }

    public static void setEnabled(boolean enabled) {
        AppLog.enabled = enabled;
    }

    public static void verbose(String tag, String message) {
        // Checked before the tag is built, so a disabled verbose call does no work and reaches
        // neither sink.
        if (!enabled) {
            return;
        }
        final String newTag = buildTag(tag);
        ALog.v(newTag, message);

        if (level <= LEVEL_VERBOSE) {
            Log.v(newTag, message == null ? "null" : message);
        }
    }

    public static void warn(String tag, String message) {
        final String newTag = buildTag(tag);
        ALog.w(newTag, message);

        if (level <= LEVEL_WARN) {
            Log.w(newTag, message == null ? "null" : message);
        }
    }
}

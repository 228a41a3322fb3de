/*
 * Static helpers for screen size and device facts, SHA-1 request signing, network type and IP
 * lookup, touch hit tests, deep-link launching, voice-command page detection, a persisted screen
 * mode, and trimming alpha from colour strings. Screen width and height are cached in static
 * fields filled by computeScreenSize. getScreenWidth, getScreenHeight and getDeviceResolution fill
 * those fields lazily under a lock on the class. The screen mode is stored through SettingsManager
 * rather than in a field.
 */
package com.bytedance.auto.lite.base.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArraySet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.auto.lite.base.AUtils;
import com.bytedance.auto.lite.base.event.SecondLevelPageEvent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public class Utils {

    /**
     * Cached pixel sizes. A value of 0 means they have not been computed yet.
     */
    private static int screenHeight;
    private static int screenWidth;
    private static int screenMode = -1;
    private static final int COLOR_WITH_ALPHA_LENGTH = 8;

    /**
     * Path segments that mark a second-level page in onIntoSecondLevelPageByVoiceCommand. Matching
     * is exact and case-sensitive.
     */
    private static final Set<String> SECOND_LEVEL_DEEP_LINK_PAGE_HEAD = new ArraySet<>();

    static {
        SECOND_LEVEL_DEEP_LINK_PAGE_HEAD.add("capture");
        SECOND_LEVEL_DEEP_LINK_PAGE_HEAD.add("immerse");
        SECOND_LEVEL_DEEP_LINK_PAGE_HEAD.add("aweme");
    }

    /**
     * Overwrites the cache on every call and returns {width, height}. With no window manager it
     * returns null and leaves the cache untouched.
     */
    public static int[] computeScreenSize(final Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (null == wm) {
            return null;
        }

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;
        screenWidth = outMetrics.widthPixels;

        return new int[]{screenWidth, screenHeight};
    }


    /**
     * 设备品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 设备系统
     */
    public static String getDeviceOS() {
        return "android";
    }

    /**
     * 设备系统版本
     */
    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }


    private static String displaySolution;

    /**
     * 设备分辨率
     */
    public static String getDeviceResolution(Context context) {
        // Checking before taking the lock skips the lock once the value is cached. The second
        // check inside the lock stops two threads from both computing it. A 1920x720 screen gives
        // "1920*720". If the sizes could not be read, "0*0" is cached and kept.
        if (!TextUtils.isEmpty(displaySolution)) {
            return displaySolution;
        }
        synchronized (Utils.class) {
            if (TextUtils.isEmpty(displaySolution)) {
                computeScreenSize(context);
                displaySolution = screenWidth + "*" + screenHeight;
            }
            return displaySolution;
        }
    }

    /**
     * 设备类型
     */
    public static String getDeviceType() {
        return "2";
    }

    public static int getScreenHeight(Context context) {
        if (screenHeight != 0) {
            return screenHeight;
        }
        synchronized (Utils.class) {
            // If the sizes could not be read the field stays 0, so later calls try again.
            if (screenHeight == 0) {
                computeScreenSize(context);
            }
        }
        return screenHeight;
    }

    public static int getScreenWidth(Context context) {
        if (screenWidth != 0) {
            return screenWidth;
        }
        synchronized (Utils.class) {
            if (screenWidth == 0) {
                computeScreenSize(context);
            }
        }
        return screenWidth;
    }

    public static String getSignature(final String token, final long timestamp, final long nonce) {
        // The empty payload still takes part in the sort but adds nothing to the joined string.
        return getSignature(token, timestamp, nonce, "");
    }

    public static String getSignature(String token, long timestamp, long nonce, String payload) {
        ArrayList<String> data = new ArrayList<>(4);
        data.add(token);
        data.add(String.valueOf(timestamp));
        data.add(String.valueOf(nonce));
        data.add(payload);
        // Sorting makes the signature independent of which argument holds which value. For
        // example, token "b", timestamp 100, nonce 20 and payload "" sort to "", "100", "20", "b",
        // which join to "10020b" before hashing.
        Collections.sort(data);

        String joinString = data.stream().collect(Collectors.joining());

        return sha1(joinString);
    }

    //简单方式利用系统生成
    public static long getNonce() {
        // The millisecond remainder is padded to six characters and a literal 0 is appended, and
        // trim drops the padding. For example, a remainder of 4567 gives "  45670", which becomes
        // 45670. The result ranges from 0 to 9,999,990.
        return Long.parseLong(String.format("%6d%d", System.currentTimeMillis() % 1000000, 0).trim());
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            // The fixed string "unknow" is returned both when there is no service and when there
            // is no usable active network.
            return "unknow";
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            return "unknow";
        }
        // The platform type name is lowercased, for example "WIFI" becomes "wifi".
        String type = info.getTypeName();
        if (null != type) {
            type = type.toLowerCase();
        } else {
            type = "unknow";
        }
        return type;
    }

    public static long getTimestamp() {
        return System.currentTimeMillis() / 1000L;
    }

    public static boolean isTouchOnView(MotionEvent event, View view) {
        // A view that is not VISIBLE never counts as touched.
        if (event == null || view == null || (view != null && view.getVisibility() != View.VISIBLE)) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Raw screen coordinates are compared with the view's on-screen box, and the edges count
        // as inside.
        if (event.getRawX() >= location[0] && event.getRawX() <= location[0] + view.getWidth()
                && event.getRawY() >= location[1] && event.getRawY() <= location[1] + view.getHeight()) {
            return true;
        }
        return false;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name and returns 0 when the resource is absent.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Posts a SecondLevelPageEvent when the intent's deep link path contains a second-level page segment.
     */
    public static void onIntoSecondLevelPageByVoiceCommand(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return;
        }
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments == null) {
            return;
        }
        // A single matching segment anywhere in the path is enough, so a path such as /x/immerse/1
        // posts the event.
        boolean anyMatch = pathSegments.stream().anyMatch(item -> SECOND_LEVEL_DEEP_LINK_PAGE_HEAD.contains(item));
        if (anyMatch) {
            EventBus.getDefault().post(new SecondLevelPageEvent());
        }
    }

    /**
     * The screen mode the older program's audio bar derived from the screen size (0 wide, 1 extra
     * wide, 2 portrait), kept in the settings store; -1 until it has been derived.
     */
    public static int getScreenMode() {
        return com.bytedance.auto.lite.base.settings.SettingsManager.INSTANCE.getKeyValueStore()
                .getValueWithDefault("screen_mode", -1);
    }

    public static void setScreenMode(int screenMode) {
        com.bytedance.auto.lite.base.settings.SettingsManager.INSTANCE.getKeyValueStore()
                .storeValue("screen_mode", screenMode);
    }

    /**
     * The device's first non-loopback IPv4 address, or "" when it has none (the older program's
     * audio list sends it as "ip").
     */
    public static String getDeviceIP() {
        try {
            // Returns the first match in the order the interfaces and their addresses are
            // enumerated. Any exception ends the search and falls through to "".
            for (java.net.NetworkInterface nif : Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                for (java.net.InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String sha1(String data) {
        StringBuilder sb = new StringBuilder();
        try {
            // If the algorithm is unavailable the stack trace is printed and "" is returned.
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            // getBytes uses the platform default charset, so the hash depends on it for non-ASCII
            // input.
            byte[] bytes = digest.digest(data.getBytes());
            for (byte b : bytes) {
                // Adding 0x100 always yields three hex digits, and substring(1) keeps the last two
                // with a leading zero. For example, 0x0A becomes "10a", which becomes "0a".
                sb.append(Integer.toString((b & 0xFF) + 0x100,
                        16).substring(1));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static void safeStartActivityByLink(String link) {
        safeStartActivityByLink(link, 0);
    }

    public static void safeStartActivityByLink(String link, int flags) {
        try {
            Context context = AUtils.INSTANCE.getApplication();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // Restricting the intent to this package limits resolution to the app's own
            // activities.
            intent.setPackage(context.getPackageName());
            // FLAG_ACTIVITY_NEW_TASK is needed because the application context is not an activity.
            // Caller flags are added to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | flags);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            LogUtils.e("Utils", "No Activity found to handle Intent link: " + link);
        }
    }

    /**
     * android:textColor，原样式为：“#FF000000”，前两位为alpha
     * 需要去除前两位
     */
    public static String removeAlphaSegment(String color) {
        String preColor = color;
        String newColor = color;
        if (TextUtils.isEmpty(newColor)) {
            return newColor;
        }
        if (newColor.startsWith("#")) {
            // "#FF000000" splits into "" and "FF000000". Any other count of parts, as with "#a#b",
            // returns the input unchanged.
            String[] splits = newColor.split("#");
            if (splits.length != 2) {
                return preColor;
            }
            // Only eight-digit values lose their first two digits, so "#FF000000" becomes
            // "#000000" and six-digit colours pass through unchanged.
            if (splits[1].length() == COLOR_WITH_ALPHA_LENGTH) {
                newColor = "#" + splits[1].substring(2);
            }
        }
        return newColor;
    }
}

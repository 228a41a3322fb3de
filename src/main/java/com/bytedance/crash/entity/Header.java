/*
 * Builds the JSON header that describes the app and device for a crash report. createHeader stamps
 * only the SDK version fields, and callers then layer on the rest. createHeaderCurrent adds live
 * network, device, ROM, density, locale, common-params, device-id and user-id fields.
 * createBodyNextStart prefers a header stored by RuntimeContext for a time window and builds a
 * fresh one only when nothing was stored. The CPU ABI string and the 64-bit and x86 flags derived
 * from it are cached in static fields after their first computation.
 */
package com.bytedance.crash.entity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.Keep;

import com.bytedance.crash.NpthBus;
import com.bytedance.crash.runtime.RuntimeContext;
import com.bytedance.crash.util.Device;
import com.bytedance.crash.util.HardwareUtils;
import com.bytedance.crash.util.JSONUtils;
import com.bytedance.crash.util.NativeTools;
import com.bytedance.crash.util.Net;
import com.bytedance.crash.util.NpthLog;
import com.bytedance.crash.util.RomUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class Header {
    public final static String KEY_VERSION_CODE = "version_code";
    public final static String KEY_VERSION_NAME = "version_name";
    private final static String KEY_CARRIER = "carrier";
    public final static String KEY_MCC_MNC = "mcc_mnc";
    public final static String KEY_AID = "aid";
    public final static String KEY_APP_VERSION = "app_version";
    public final static String KEY_CHANNEL = "channel";
    public final static String KEY_BUILD_SERIAL = "build_serial";
    public final static String KEY_LAUNCH_DID = "launch_did";
    public final static String KEY_USER_DEFINE = "userdefine";
    public final static String KEY_RELEASE_BUILD = "release_build";
    public final static String KEY_UNIQUE_KEY = "unique_key";
    public final static String FIRST_UPDATE_LAUNCH = "first_update_launch";
    public final static String KEY_GET_PARAMS_ERROR = "get_params_error";

    private final static String KEY_REGION = "region";
    private final static String KEY_LANGUAGE = "language";
    private static final String KEY_TIMEZONE = "timezone";
    private static final String KEY_ROM = "rom";
    private static final String KEY_ROM_VERSION = "rom_version";
    private static final String KEY_RESOLUTION = "resolution";
    private static final String KEY_DISPLAY_NAME = "display_name";
    private static final String KEY_MANIFEST_VERSION_CODE = "manifest_version_code";
    public static final String KEY_SDK_VERSION = "sdk_version";
    public static final String KEY_SDK_VERSION_NAME = "sdk_version_name";

    public final static String KEY_OS = "os";
    public final static String KEY_OS_VERSION = "os_version";
    public final static String KEY_OS_API = "os_api";
    public final static String KEY_VERIFY_INFO = "verify_info";
    public final static String KEY_DEVICE_MODEL = "device_model";
    public final static String KEY_DEVICE_MANUFACTURER = "device_manufacturer";
    public final static String KEY_DEVICE_BRAND = "device_brand";
    public final static String KEY_DEVICE_ID = "device_id";
    public final static String KEY_USER_ID = "user_id";
    public final static String KEY_CPU_ABI = "cpu_abi";
    public final static String KEY_ACCESS = "access";
    public final static String KEY_UPDATE_VERSION_CODE = "update_version_code";
    public final static String KEY_PACKAGE = "package";
    public final static String KEY_PROCESS = "process";
    private final static String KEY_DENSITY_DPI = "density_dpi";
    private final static String KEY_DISPLAY_DENSITY = "display_density";
    public final static String PARAMS_ERR = "params_err";
    public final static String VERSION_GET_TIME = "version_get_time";

    public final static String CPU_MODEL = "cpu_model";
    public final static String HARDWARE = "hardware";
    public final static String KERNEL_VERSION = "kernel_version";

    /**
     * Keys that expandHeader converts to int whenever the value parses as one.
     */
    private static final String[] KEY_INT_VALUE = new String[] {
            KEY_VERSION_CODE, KEY_MANIFEST_VERSION_CODE, KEY_AID, KEY_UPDATE_VERSION_CODE
    };

    public static final String MANIFEST_VERSION = "manifest_version";

    public static final String BYTRACE_ID = "bytrace_id";

    private final Context mContext;
    private final JSONObject mHeaderJson;
    private static final String UNKNOWN = "unknown";
    private static String sCpuABI;
    /**
     * Tri-state cache: -1 not computed yet, 1 true, 0 false; isX86Device's cache uses the same
     * encoding.
     */
    private static int sIs64Bit = -1;
    private static int sIsX86 = -1;

    public static void addOtherHeader(Header header) {
        if (header == null) {
            return;
        }
        addOtherHeader(header.getHeaderJson());
    }


    public static void addRuntimeHeader(JSONObject headerJson) {
        packNet(headerJson);
        packCarrierMNC(headerJson);
    }

    /**
     * An endTime of 0 means "up to now". A non-empty stored record becomes the body directly and
     * its "header" sub-object is merged into a fresh Header. Otherwise the header is rebuilt from
     * the current common params and VERSION_GET_TIME is overwritten with the current time,
     * replacing the 0 that expandHeader writes. Both paths then refresh device_id and the device
     * fields before the header is attached to the body.
     */
    public static CrashBody createBodyNextStart(String aid, Context context, long startTime, long endTime) {
       final JSONObject headerJson = RuntimeContext.getInstance()
                .read(aid, startTime, endTime == 0 ? System.currentTimeMillis() : endTime);
        final Header header;
        final CrashBody body;
        if (headerJson != null && headerJson.length() != 0) {
            header = new Header(NpthBus.getApplicationContext());
            body = new CrashBody(headerJson);
            header.expandJson(headerJson.optJSONObject("header"));
        } else {
            body = new CrashBody();
            header = createHeader(context);
            header.expandCommonParams();
            try {
                JSONObject jsonObject = header.getHeaderJson();
                if (jsonObject != null) {
                    jsonObject.put(VERSION_GET_TIME, System.currentTimeMillis());
                }
            } catch (Throwable ignored) {

            }
        }
        header.setDeviceId();
        addOtherHeader(header);
        body.setHeader(header.getHeaderJson());
        return body;
    }

    public static Header createHeader(Context context) {
        Header header = new Header(context);
        header.packBaseInfo(header.getHeaderJson());
        return header;
    }


    public static Header createHeaderCurrent(Context context) {
        Header header = createHeader(context);
        addRuntimeHeader(header.getHeaderJson());
        addOtherHeader(header);
        header.expandCommonParams();
        header.setDeviceId();
        header.setUserId();
        return header;
    }

    public Header(Context context) {
        mContext = context;
        mHeaderJson = new JSONObject();
    }

    /**
     * Merges the global common-params map through expandHeader.
     */
    public JSONObject expandCommonParams() {
        return expandHeader(NpthBus.getCommonParams().getParamsMap());
    }

    /**
     * Values already present in the header win, except the int keys, which are always rewritten.
     * For example, a version_code of "120" becomes the number 120, while a value that fails to
     * parse is stored raw. If version_code is given without manifest_version_code, the latter is
     * derived from it. version_name is renamed to app_version. Any exception ends the merge early
     * and returns the partly filled object.
     */
    public JSONObject expandHeader(Map<String, Object> map) {
        try {
            if (map == null) {
                return mHeaderJson;
            }
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (!mHeaderJson.has(entry.getKey())) {
                    mHeaderJson.put(entry.getKey(), entry.getValue());
                }
            }

            for (String intValueKey : KEY_INT_VALUE) {
                if (map.containsKey(intValueKey)) {
                    try {
                        int value = Integer.parseInt(String.valueOf(map.get(intValueKey)));
                        mHeaderJson.put(intValueKey, value);
                    } catch (Throwable throwable) {
                        mHeaderJson.put(intValueKey, map.get(intValueKey));
                    }
                }
            }
            if (map.containsKey(KEY_VERSION_CODE) && !map.containsKey(KEY_MANIFEST_VERSION_CODE)) {
                try {
                    int value = Integer.parseInt(String.valueOf(map.get(KEY_VERSION_CODE)));
                    mHeaderJson.put(KEY_MANIFEST_VERSION_CODE, value);
                } catch (Throwable throwable) {

                }
            }
            if (map.containsKey(KEY_VERSION_NAME)) {
                mHeaderJson.put(KEY_APP_VERSION, map.get(KEY_VERSION_NAME));
                mHeaderJson.remove(KEY_VERSION_NAME);
            }
            mHeaderJson.put(VERSION_GET_TIME, 0);
        } catch (Throwable ignore) {

        }
        return mHeaderJson;
    }

    /**
     * Unlike expandHeader, this copies every key and overwrites values already present.
     */
    public void expandJson(JSONObject headerJson) {
        if (headerJson == null) {
            return;
        }
        Iterator<String> iterator = headerJson.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONUtils.jsonPutWithCatch(mHeaderJson, key, headerJson.opt(key));
        }
    }

    public JSONObject getHeaderJson() {
        return mHeaderJson;
    }

    @SuppressLint("MissingPermission")
    private void packBaseInfo(JSONObject headerJson) {
        try {
            headerJson.put(KEY_SDK_VERSION, 3010690);
            headerJson.put(KEY_SDK_VERSION_NAME, "3.1.6");
            headerJson.put(BYTRACE_ID, NpthBus.getByTraceId());
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * packRom, packDensityInfo and packLocale each swallow their own errors before the main block
     * runs. An exception inside the try skips the remaining puts, but HeaderCombiner.expandHeader
     * still runs afterwards.
     */
    @Keep
    public static void addOtherHeader(JSONObject header) {
        if (header == null) {
            return;
        }
        packRom(header);
        packDensityInfo(header);
        packLocale(header);

        try {
            header.put(KEY_OS, "Android");
            header.put(KEY_VERIFY_INFO,NativeTools.get().is64BitRuntime() ? "64" : "32");
            header.put(KEY_DEVICE_ID, NpthBus.getSettingManager().getDeviceId());
            header.put(KEY_OS_VERSION, getOsVersion());
            header.put(KEY_OS_API, Build.VERSION.SDK_INT);
            String model = Build.MODEL;
            String buildBrand = Build.BRAND;
            // Prefixes the brand unless the model already contains it, with a case-sensitive
            // match. For example, brand "acme" and model "X1" give "acme X1", while model "acme
            // X1" stays as is. A null model falls back to the brand.
            if (model == null) {
                model = buildBrand;
            } else if (buildBrand != null && !model.contains(buildBrand)) {
                model = buildBrand + " " + model;
            }
            header.put(KEY_DEVICE_MODEL, model);
            header.put(KEY_DEVICE_BRAND, buildBrand);
            header.put(KEY_DEVICE_MANUFACTURER, Build.MANUFACTURER);
            header.put(KEY_CPU_ABI, getCpuAbi());
            header.put(CPU_MODEL, HardwareUtils.getCpuModel());
            header.put(HARDWARE, Build.HARDWARE);
            header.put(KERNEL_VERSION, HardwareUtils.getKernelVersion());

            Context app = NpthBus.getApplicationContext();
            String packageName = app.getPackageName();
            header.put(KEY_PACKAGE, packageName);
            PackageManager pm = app.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // Only a positive label resource id is resolved; a label given as a literal string is
            // not recorded.
            if (applicationInfo != null) {
                int labelRes = applicationInfo.labelRes;
                if (labelRes > 0) {
                    header.put(KEY_DISPLAY_NAME, app.getString(labelRes));
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        HeaderCombiner.expandHeader(header);

    }

    public void setDeviceId() {
        setDeviceId(null);
    }

    /**
     * Device id is re-read from the setting manager on every call.
     */
    public void setDeviceId(String userID) {
        try {
            mHeaderJson.put(KEY_DEVICE_ID, NpthBus.getSettingManager().getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setUserId() {
        setUserId(0);
    }

    /**
     * The stored value comes from the common params, and user_id is written only when that id is
     * positive; otherwise the key is left out.
     */
    public void setUserId(long userId) {
        try {
            userId = NpthBus.getCommonParams().getUserId();
            if (userId > 0) {
                mHeaderJson.put(KEY_USER_ID, userId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static boolean hasParamsErrInfo(JSONObject headerJson){
        return headerJson.has(PARAMS_ERR);
    }

    @SuppressLint("MissingPermission")
    private static void packNet(JSONObject header) {
        try {
            header.put(KEY_ACCESS, Net.getNetworkAccessType(NpthBus.getApplicationContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A vendor prefix is chosen by the first matching check. The extra version string is appended
     * whenever it is non-empty, even if the EMUI check fails. The build's incremental version
     * always closes the string.
     */
    private static void packRom(JSONObject header) {
        StringBuilder romSb = new StringBuilder();
        try {
            if (Device.isMiui()) {
                romSb.append("MIUI-");
            } else if (Device.isFlyme()) {
                romSb.append("FLYME-");
            } else {
                String emuiVersion = Device.getEmuiInfo();
                if (Device.isEmui(emuiVersion)) {
                    romSb.append("EMUI-");
                }
                if (!TextUtils.isEmpty(emuiVersion)) {
                    romSb.append(emuiVersion).append("-");
                }
            }
            romSb.append(Build.VERSION.INCREMENTAL);
            if (romSb.length() > 0) {
                header.put(KEY_ROM, romSb.toString());
            }
            header.put(KEY_ROM_VERSION, RomUtils.getRomInfo());
        } catch (Throwable ignore) {
        }
    }

    private static void packDensityInfo(JSONObject header) {

        try {
            Context context = NpthBus.getApplicationContext();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            String deviceDensity = "mdpi";
            int densityDpi = metrics.densityDpi;
            // Densities outside the four listed buckets, e.g. 480, keep the "mdpi" label while
            // density_dpi still records the raw 480.
            switch (densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    deviceDensity = "ldpi";
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    deviceDensity = "mdpi";
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    deviceDensity = "hdpi";
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    deviceDensity = "xhdpi";
                    break;
                default:
                    break;
            }
            header.put(KEY_DENSITY_DPI, densityDpi);
            header.put(KEY_DISPLAY_DENSITY, deviceDensity);
            // Recorded as height by width, so a portrait 1080-wide, 2400-tall screen gives
            // "2400x1080".
            header.put(KEY_RESOLUTION, metrics.heightPixels + "x" + metrics.widthPixels);
        } catch (Exception ignore) {
        }
    }

    private static void packLocale(JSONObject header) {
        try {
            TimeZone tz = TimeZone.getDefault();
            // Integer division truncates toward zero and the raw offset excludes daylight saving.
            // For example, +5:30 (19800000 ms) becomes 5 and -3:30 becomes -3, and the clamp then
            // reports +13 or +14 zones as 12.
            int tzGMT = (tz.getRawOffset() / 3600000);// hours
            if (tzGMT < -12) {
                tzGMT = -12;
            }
            if (tzGMT > 12) {
                tzGMT = 12;
            }
            header.put(KEY_TIMEZONE, tzGMT);
        } catch (Exception ignore) {
        }

    }

    private static void packCarrierMNC(JSONObject header) {

    }

    /**
     * Computed once and cached. From Lollipop on, the supported ABIs are joined with ", ", e.g.
     * "arm64-v8a, armeabi-v7a"; otherwise the single legacy CPU_ABI is used. An empty result or an
     * exception yields "unknown".
     */
    private static String getCpuAbi(){
        if(sCpuABI == null){
            try {
                StringBuilder abi = new StringBuilder();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS.length > 0) {
                    for (int i = 0; i < Build.SUPPORTED_ABIS.length; i++) {
                        abi.append(Build.SUPPORTED_ABIS[i]);
                        if (i != Build.SUPPORTED_ABIS.length -1) {
                            abi.append(", ");
                        }
                    }
                } else {
                    abi = new StringBuilder(Build.CPU_ABI);
                }
                if (TextUtils.isEmpty(abi.toString())) {
                    sCpuABI = UNKNOWN;
                } else {
                    sCpuABI = abi.toString();
                }
            } catch (Exception e) {
                NpthLog.w(e);
                sCpuABI = UNKNOWN;
            }
        }
        return sCpuABI;
    }
    /**
     * Uses a substring test on the joined ABI list, so "x86_64" counts as both 64-bit and x86.
     */
    public static boolean is64BitDevice(){
        if(sIs64Bit == -1){
            sIs64Bit = getCpuAbi().contains("64") ? 1 : 0;
        }

        return sIs64Bit == 1;
    }
    public static boolean isX86Device(){
        if(sIsX86 == -1){
            sIsX86 = getCpuAbi().contains("86") ? 1 : 0;
        }

        return sIsX86 == 1;
    }

    /**
     * Pads a release without a dot, so "13" is reported as "13.0".
     */
    private static String getOsVersion() {
        String version = Build.VERSION.RELEASE;
        if (version.contains(".")) {
            return version;
        } else {
            return version + ".0";
        }
    }

    /**
     * Treats as unusable an empty header, a missing aid (optString gives ""), a non-numeric aid,
     * or an aid of zero or less. For example, "1128" is usable and "abc" is not.
     */
    public static boolean unavailableAid(JSONObject header) {
        if (JSONUtils.isEmpty(header)) {
            return true;
        }
        String aid = header.optString(KEY_AID);
        if (TextUtils.isEmpty(aid)) {
            return true;
        }
        try {
            int aidInt = Integer.parseInt(aid);
            return aidInt <= 0;
        } catch (Throwable ignore) {
            return true;
        }
    }

    /**
     * opt returns null for an absent key, so the header needs app_version or version_name, plus
     * both version_code and update_version_code, to count as usable.
     */
    public static boolean unavailableHeader(JSONObject headerJson) {
        return (headerJson == null || headerJson.length() == 0) ||
                //无appVersion和verionName，返回true
                (headerJson.opt(KEY_APP_VERSION) == null &&
                        headerJson.opt(KEY_VERSION_NAME) == null) ||
                //无versionCode或updateVersionCode，返回true
                headerJson.opt(KEY_VERSION_CODE) == null ||
                headerJson.opt(KEY_UPDATE_VERSION_CODE) == null;
    }
}

// Stand-in for the maker's device register SDK (not served by any registry): the values the app
// sets for the register header, and the header built from them (also the applog header).
package com.ss.android.deviceregister.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.ss.android.common.AppContext;
import com.ss.android.deviceregister.PreInstallChannelCallback;
import com.ss.android.deviceregister.core.RegisterServiceController;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class RegistrationHeaderHelper {

    private static volatile RegisterServiceController sController;
    private static volatile AppContext sAppContext;
    private static volatile int sAppId;
    private static volatile String sChannel;
    private static volatile String sCustomVersion;
    private static volatile String sSdkVersion;
    private static volatile boolean sForbidPhoneDetail;

    private RegistrationHeaderHelper() {
    }

    public static void setRegisterController(RegisterServiceController controller) {
        sController = controller;
    }

    public static void setAppContext(AppContext appContext) {
        sAppContext = appContext;
    }

    /** Replaces the aid of the AppContext. */
    public static void setAppId(int appId) {
        sAppId = appId;
    }

    /** Replaces the channel of the AppContext. */
    public static void setChannel(String channel) {
        sChannel = channel;
    }

    /** Replaces the version name of the AppContext. */
    public static void setCustomVersion(String customVersion) {
        sCustomVersion = customVersion;
    }

    public static void setSDKVersion(String versionName) {
        sSdkVersion = versionName;
    }

    /** When true the header leaves out model, brand and screen. */
    public static void setForbidReportPhoneDetailInfo(boolean forbid) {
        sForbidPhoneDetail = forbid;
    }

    public static AppContext getAppContext() {
        return sAppContext;
    }

    /** Hex MD5 of the app's first signing certificate, or "" if it cannot be read. */
    public static String getSigHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException | RuntimeException e) {
            Log.w("RegistrationHeader", "signature not readable", e);
            return "";
        }
    }

    /**
     * The header describing this app and device: the AppContext values (with the replacements set
     * here), the device ids once registered, and the device description.
     */
    public static JSONObject buildHeader(Context context) {
        JSONObject header = new JSONObject();
        try {
            AppContext app = sAppContext;
            if (app != null) {
                header.put("aid", sAppId != 0 ? sAppId : app.getAid());
                header.put("app_name", app.getAppName());
                header.put("app_version", sCustomVersion != null ? sCustomVersion : app.getVersion());
                header.put("version_code", app.getVersionCode());
                header.put("update_version_code", app.getUpdateVersionCode());
                header.put("manifest_version_code", app.getManifestVersionCode());
                header.put("channel", sChannel != null ? sChannel : app.getChannel());
            } else {
                if (sAppId != 0) {
                    header.put("aid", sAppId);
                }
                if (sChannel != null) {
                    header.put("channel", sChannel);
                }
            }
            if (sSdkVersion != null) {
                header.put("sdk_version", sSdkVersion);
            }
            if (context != null) {
                PreInstallChannelCallback preInstall = RegisterServiceController.getPreInstallChannelCallback();
                if (preInstall != null) {
                    putIfNotEmpty(header, "pre_installed_channel", preInstall.getChannel(context));
                }
                header.put("package", context.getPackageName());
                header.put("sig_hash", getSigHash(context));
            }
            header.put("os", "Android");
            header.put("os_version", Build.VERSION.RELEASE);
            header.put("os_api", Build.VERSION.SDK_INT);
            header.put("region", DrHelperWithRegion.getRegion());
            if (!sForbidPhoneDetail) {
                header.put("device_model", Build.MODEL);
                header.put("device_brand", Build.BRAND);
                header.put("device_manufacturer", Build.MANUFACTURER);
                if (context != null) {
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    header.put("resolution", dm.heightPixels + "*" + dm.widthPixels);
                    header.put("density_dpi", dm.densityDpi);
                }
            }
            RegisterServiceController controller = sController;
            if (controller != null) {
                putIfNotEmpty(header, "device_id", controller.getDeviceId());
                putIfNotEmpty(header, "install_id", controller.getInstallId());
                putIfNotEmpty(header, "clientudid", controller.getClientUDID());
                if (!AppLogConstants.isAnonymous()) {
                    putIfNotEmpty(header, "openudid", controller.getOpenUdid());
                }
            }
        } catch (JSONException e) {
            Log.w("RegistrationHeader", "header not built", e);
        }
        return header;
    }

    private static void putIfNotEmpty(JSONObject json, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }
}

// Stand-in for the maker's applog SDK (not served by any registry): device ids (made on this
// machine by the device register stand-in), user and session, the applog header, and events,
// which are recorded locally through AppLogNewUtils.
package com.ss.android.common.applog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.deviceregister.DeviceRegisterParameterFactory;
import com.ss.android.deviceregister.base.RegistrationHeaderHelper;
import com.ss.android.deviceregister.core.RegisterServiceController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

public class AppLog {

    private static final String TAG = "AppLog";

    public interface ILogEncryptConfig {
        boolean getEncryptSwitch();

        boolean getEventV3Switch();

        boolean getRecoverySwitch();
    }

    private static volatile String sUserId = "";
    private static volatile String sSessionKey = "";
    private static volatile JSONObject sNetConfig;

    private static Context context() {
        TeaConfig config = TeaAgent.sConfig;
        return config != null ? config.context : GlobalContext.getContext();
    }

    /** "" until this machine is registered (TeaAgent.init). */
    public static String getServerDeviceId() {
        return RegisterServiceController.isRegistered()
                ? DeviceRegisterParameterFactory.getProvider(context()).getDeviceId() : "";
    }

    public static String getInstallId() {
        return RegisterServiceController.isRegistered()
                ? DeviceRegisterParameterFactory.getProvider(context()).getInstallId() : "";
    }

    static String getClientUdid() {
        return RegisterServiceController.isRegistered()
                ? DeviceRegisterParameterFactory.getProvider(context()).getClientUdid() : "";
    }

    /** The logged-in user's id as text; "" before setUserId. */
    public static String getUserId() {
        return sUserId;
    }

    public static void setUserId(long userId) {
        sUserId = String.valueOf(userId);
    }

    public static String getSessionKey() {
        return sSessionKey;
    }

    public static void setSessionKey(String sessionKey) {
        sSessionKey = sessionKey == null ? "" : sessionKey;
    }

    /**
     * A new copy of the applog header: the register header, user, A/B SDK version, the app trait,
     * the customer header and the app's extra params.
     */
    public static JSONObject getHeaderCopy() {
        Context ctx = context();
        JSONObject header = RegistrationHeaderHelper.buildHeader(ctx);
        try {
            if (!TextUtils.isEmpty(sUserId)) {
                header.put("user_id", sUserId);
            }
            String abVersion = TeaAgent.sAbSdkVersion;
            if (!TextUtils.isEmpty(abVersion)) {
                header.put("ab_sdk_version", abVersion);
            }
            TeaConfig config = TeaAgent.sConfig;
            if (config != null) {
                if (config.appTraitCallback != null) {
                    String trait = config.appTraitCallback.getAppTrait(ctx);
                    if (!TextUtils.isEmpty(trait)) {
                        header.put("app_trait", trait);
                    }
                }
                Bundle custom = config.customerHeader;
                if (custom != null) {
                    JSONObject custJson = new JSONObject();
                    for (String key : custom.keySet()) {
                        custJson.put(key, String.valueOf(custom.get(key)));
                    }
                    header.put("custom", custJson);
                }
            }
            TeaAgentHelper.ExtraParamsCallback extra = TeaAgentHelper.getExtraParams();
            if (extra != null) {
                Map<String, String> params = extra.getExtraParams();
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        header.put(e.getKey(), e.getValue());
                    }
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, "header incomplete", e);
        }
        return header;
    }

    /** Keeps the latest network config from the network library. */
    public static void onNetConfigUpdate(JSONObject config, boolean isRealTime) {
        sNetConfig = config;
        Log.d(TAG, "net config updated (realTime=" + isRealTime + "): " + config);
    }

    /** An event of the older form, recorded as event tag with the other values as params. */
    public static void onEvent(Context context, String category, String tag, String label, long value,
                               long extValue, JSONObject extJson) {
        JSONObject params = new JSONObject();
        try {
            params.put("category", category);
            if (label != null) {
                params.put("label", label);
            }
            params.put("value", value);
            params.put("ext_value", extValue);
            if (extJson != null) {
                for (Iterator<String> it = extJson.keys(); it.hasNext(); ) {
                    String key = it.next();
                    params.put(key, extJson.opt(key));
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, "event params incomplete", e);
        }
        AppLogNewUtils.onEventV3(tag, params);
    }

    /** The app is quitting: the running session ends. */
    public static void onQuit() {
        TeaAgent.endSession("quit");
    }
}

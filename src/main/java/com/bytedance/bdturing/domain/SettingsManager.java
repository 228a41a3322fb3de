/*
 * Wraps the singleton settings store in the setting package, SettingsManager.INSTANCE, for callers
 * in this package. Static helpers map an integer URL type (1 sms, 2 verify, 3 qa) to a domain name
 * and read that domain's host URL, CDN URL or JSON settings from the store. The init method hands
 * the store a ConfigProvider that reads app, device and locale fields from BdTuring's config on
 * every call. It also registers a callback that reports each settings fetch to EventReport.
 */
package com.bytedance.bdturing.domain;

import android.content.Context;
import android.os.Looper;

import com.bytedance.bdturing.BdTuring;
import com.bytedance.bdturing.EventReport;
import com.bytedance.bdturing.VerifyTaskHandler;
import com.bytedance.bdturing.setting.ConfigProvider;
import com.bytedance.bdturing.setting.SettingUpdateRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

public class SettingsManager {
    /**
     * These two keys only pick which store lookup getUrl makes; the strings themselves are never
     * passed to the store.
     */
    private static final String URL_CDN = "url_cdn";
    private static final String URL_HOST = "url_host";

    private static final String TAG = "SettingsManager";

    // 1 = sms, 2 = verify, 3 = qa
    @Retention(RetentionPolicy.SOURCE)
    public @interface UrlType {
    }

    /**
     * Turns the fetch result into a success flag for statistics: code 200 reports 1, any other
     * code, such as 500, reports 0, and the duration is passed through unchanged.
     */
    private SettingUpdateRequest.Callback mRequestCallback = new SettingUpdateRequest.Callback() {
        @Override
        public void onResponse(int code, String msg, long duration) {
            EventReport.statisticFetchConfig(duration, code == 200 ? 1 : 0);
        }
    };

    public SettingsManager() {
    }

    /**
     * Reads alpha from the "common" service settings; optDouble yields 0.5 when the key is missing
     * or its value is not a number.
     */
    public static double getAlpha() {
        return com.bytedance.bdturing.setting.SettingsManager.INSTANCE.getServiceSettings("common")
                .optDouble("alpha", 0.5);
    }

    public static String getCDN(@UrlType int urlType) {
        return getUrl(urlType, URL_CDN);
    }

    public static String getHost(@UrlType int urlType) {
        return getUrl(urlType, URL_HOST);
    }

    /**
     * For a type outside 1 to 3, such as 4, domain stays null and that null is still forwarded to
     * the store's getHost or getCDN.
     */
    private static String getUrl(@SettingsManager.UrlType int urlType, String keyStr) {
        String domain = null;
        switch (urlType) {
            case 1:
                domain = "sms";
                break;
            case 2:
                domain = "verify";
                break;
            case 3:
                domain = "qa";
                break;
            default:
                break;
        }
        // A String switch throws NullPointerException on a null keyStr; getCDN and getHost only
        // ever pass the two constants, so the final null return is reached only for other keys.
        switch (keyStr) {
            case URL_HOST:
                return com.bytedance.bdturing.setting.SettingsManager.INSTANCE.getHost(domain);
            case URL_CDN:
                return com.bytedance.bdturing.setting.SettingsManager.INSTANCE.getCDN(domain);
        }
        return null;
    }

    /**
     * Uses the same type-to-domain mapping as getUrl, but an unknown type returns null here
     * without querying the store.
     */
    public static JSONObject getSettings(@UrlType int urlType) {
        switch (urlType) {
            case 1:
                return com.bytedance.bdturing.setting.SettingsManager.INSTANCE.getServiceSettings("sms");
            case 2:
                return com.bytedance.bdturing.setting.SettingsManager.INSTANCE.getServiceSettings("verify");
            case 3:
                return com.bytedance.bdturing.setting.SettingsManager.INSTANCE.getServiceSettings("qa");
            default:
                break;
        }
        return null;
    }

    /**
     * Each provider method reads BdTuring.getInstance().getConfig() lazily, so BdTuring's config
     * must exist whenever the store asks for these values, not only while init runs.
     */
    public void init(Context context) {
        com.bytedance.bdturing.setting.SettingsManager.INSTANCE.init(context,
                new ConfigProvider() {
                    @Override
                    public Looper getWorkerLooper() {
                        // The store's background work is given VerifyTaskHandler's looper.
                        return VerifyTaskHandler.getInstance().getLooper();
                    }

                    @Override
                    public String getSDKVersion() {
                        return BdTuring.getInstance().getConfig().getSdkVersion();
                    }

                    @Override
                    public String getChannel() {
                        return BdTuring.getInstance().getConfig().getChannel();
                    }

                    @Override
                    public String getDeviceId() {
                        return BdTuring.getInstance().getConfig().getDeviceId();
                    }

                    @Override
                    public String getInstallId() {
                        return BdTuring.getInstance().getConfig().getInstallId();
                    }

                    @Override
                    public String getLang() {
                        return BdTuring.getInstance().getConfig().getLanguage();
                    }

                    @Override
                    public String getRegion() {
                        // The region is sent as the region type's name rather than the enum
                        // itself.
                        return BdTuring.getInstance().getConfig().getRegionType().getName();
                    }

                    @Override
                    public String getUserId() {
                        return BdTuring.getInstance().getConfig().getUserId();
                    }

                    @Override
                    public String getAppVersion() {
                        return BdTuring.getInstance().getConfig().getAppVersion();
                    }

                    @Override
                    public String getAppId() {
                        return BdTuring.getInstance().getConfig().getAppId();
                    }

                    @Override
                    public String getAppName() {
                        return BdTuring.getInstance().getConfig().getAppName();
                    }
                });
        // The fetch-statistics callback is registered only after the store has received its
        // provider.
        com.bytedance.bdturing.setting.SettingsManager.INSTANCE.addCallback(mRequestCallback);
    }
}

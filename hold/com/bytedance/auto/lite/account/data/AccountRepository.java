/*
 * Builds the parameter map for each account request and returns the l_2 result of the matching
 * service call. The QR code methods go to one of the two per-platform services from AccountServer,
 * picked by the douyin flag, and add no common parameters. Token, login and binding requests go to
 * the shared ApiServer service after NetUtil.putCommonParams adds its parameters to the same map.
 */
package com.bytedance.auto.lite.account.data;

import com.bytedance.auto.lite.account.api.AccountServer;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.account.BaseResponse3;
import com.bytedance.auto.lite.dataentity.account.QrCode;
import com.bytedance.auto.lite.dataentity.account.QrCodeStatus;
import com.bytedance.auto.lite.dataentity.account.Token;
import com.bytedance.auto.lite.dataentity.account.UserInfo;
import com.bytedance.auto.lite.network.apiservice.ApiServer;
import com.ss.android.common.applog.NetUtil;

import h.a.l_2;

import java.util.HashMap;
import java.util.Map;

/**
 * getInstance always returns the same instance: it is created when the nested holder class is
 * first initialized, and class initialization runs only once even with concurrent callers.
 */
public class AccountRepository {
    private static class AccountSingleHolder {
        private final static AccountRepository instance = new AccountRepository();
    }

    public static AccountRepository getInstance() {
        return AccountSingleHolder.instance;
    }

    /**
     * The request carries only the common parameters; no caller input is sent.
     */
    public l_2<BaseResponse3<Token>> getLoginToken() {
        Map<String, String> data = new HashMap<>();
        NetUtil.putCommonParams(data, true);

        return ApiServer.getInstance().getServer().getLoginToken(data);
    }

    /**
     * The douyin flag picks both the client_key value and which AccountServer service receives the
     * request.
     */
    public l_2<BaseResponse3<QrCode>> getQrCode(boolean douyin) {
        Map<String, String> data = new HashMap<>();
        data.put("client_key", douyin ? "DOUYIN_CLIENT_KEY_PLACEHOLDER" : "TOUTIAO_CLIENT_KEY_PLACEHOLDER");
        data.put("scope", "user_info,fans.list,following.list");
        data.put("optional_scope_check", "mobile");
        data.put("state", "");
        data.put("next", "api-vehicle.example");
        LogUtils.d("DEBUG", "getQrCode params: " + data.toString());

        return douyin ? AccountServer.getServerDouYin().getQrCode(data) : AccountServer.getServerTouTiao().getQrCode(data);
    }

    /**
     * The token is sent with a fixed scope and next value to whichever service the douyin flag
     * picks, as in getQrCode.
     */
    public l_2<BaseResponse3<QrCodeStatus>> checkQrCode(String token, boolean douyin) {
        Map<String, String> data = new HashMap<>();
        data.put("token", token);
        data.put("scope", "user_info");
        data.put("next", "api-vehicle.example");
        LogUtils.d("DEBUG", "checkQrCode params: " + data.keySet().toString());

        return douyin ? AccountServer.getServerDouYin().checkQrCode(data) : AccountServer.getServerTouTiao().checkQrCode(data);
    }

    // 已绑定账号，登录
    public l_2<BaseResponse3<UserInfo>> loginByCode(String code, boolean douyin) {
        Map<String, String> data = new HashMap<>();
        data.put("code", code);
        data.put("aid", String.valueOf(3292));
        // Only this id, and in bindAccount the platform name, vary with the douyin flag; aid is
        // the same for both.
        data.put("platform_app_id", String.valueOf(douyin ? 1013 : 1012));
        data.put("need_mobile", "1");
        data.put("check_mobile", "1");
        LogUtils.d("DEBUG", "loginByCode params: " + data.keySet().toString());

        // The common parameters go in after the key list is logged, so that log line never shows
        // them.
        NetUtil.putCommonParams(data, true);
        return ApiServer.getInstance().getServer().loginByCode(data);
    }

    // 绑定账号
    public l_2<BaseResponse3<UserInfo>> bindAccount(String code, boolean douyin) {
        Map<String, String> data = new HashMap<>();
        data.put("code", code);
        data.put("aid", String.valueOf(3292));
        data.put("platform_app_id", String.valueOf(douyin ? 1013 : 1012));
        // Unlike loginByCode, this request sends a platform name and neither of the mobile flags.
        data.put("platform", douyin ? "aweme_v2" : "toutiao_v2");
        LogUtils.d("DEBUG", "bindAccount params: " + data.keySet().toString());

        NetUtil.putCommonParams(data, true);
        return ApiServer.getInstance().getServer().bindAccount(data);
    }

    // 绑定手机号
    public l_2<BaseResponse3<UserInfo>> bindMobile(String mobile, String code, String key) {
        // Takes no douyin flag, so the same request shape serves both platforms.
        Map<String, String> data = new HashMap<>();
        data.put("mobile", mobile);
        data.put("code", code);
        data.put("profile_key", key);
        LogUtils.d("DEBUG", "bindMobile params: " + data.keySet().toString());

        NetUtil.putCommonParams(data, true);
        return ApiServer.getInstance().getServer().bindMobile(data);
    }
}

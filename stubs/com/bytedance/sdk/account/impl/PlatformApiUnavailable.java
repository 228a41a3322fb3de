// Stand-in for the maker's passport SDK (not served by any registry): the third-party sign-in calls.
// No third-party platform (Weixin, QQ, Facebook...) is reachable here, so every call answers its
// callback, on the main thread, with an error response saying so. Not part of the maker's API.
package com.bytedance.sdk.account.impl;

import com.bytedance.sdk.account.api.IBDAccountPlatformAPI;
import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.information.IBDInformationAPI;

import java.util.Map;

public final class PlatformApiUnavailable implements IBDAccountPlatformAPI, IBDInformationAPI {

    public static final PlatformApiUnavailable INSTANCE = new PlatformApiUnavailable();

    private PlatformApiUnavailable() {
    }

    /** A null callback (a request sent without one) gets no answer. */
    private static void fail(String platform, AbsApiCall<BaseApiResponse> callback) {
        if (callback == null) {
            return;
        }
        BaseApiResponse response = new BaseApiResponse(false, LocalPassport.ERROR_PLATFORM_UNKNOWN);
        response.errorMsg = "third-party sign-in is not available (" + platform + ")";
        PassportThreads.main(() -> callback.dispatchOnResponse(response));
    }

    @Override
    public void ssoWithAuthCodeLogin(String platformId, String platform, String authCode, long expiresIn,
            Map<String, String> extendParam, AbsApiCall<BaseApiResponse> callback) {
        fail(platform, callback);
    }

    @Override
    public void ssoWithAccessTokenLogin(String platformId, String platform, String accessToken, long expiresIn,
            Map<String, String> extendParam, AbsApiCall<BaseApiResponse> callback) {
        fail(platform, callback);
    }

    @Override
    public void ssoWithAccessTokenLogin(String platformId, String platform, String accessToken, String secret,
            long expiresIn, Map<String, String> extendParam, AbsApiCall<BaseApiResponse> callback) {
        fail(platform, callback);
    }

    @Override
    public void shareLogin(String authCode, String platformId, String platform, Map<String, String> extendParam,
            AbsApiCall<BaseApiResponse> callback) {
        fail(platform, callback);
    }

    @Override
    public void ssoWithAuthCodeBind(String platformId, String platform, String authCode, long expiresIn,
            Map<String, String> extendParam, AbsApiCall<BaseApiResponse> callback) {
        fail(platform, callback);
    }

    @Override
    public void ssoWithAccessTokenBind(String platformId, String platform, String accessToken, long expiresIn,
            Map<String, String> extendParam, AbsApiCall<BaseApiResponse> callback) {
        fail(platform, callback);
    }

    @Override
    public void ssoWithAccessTokenBind(String platformId, String platform, String accessToken, String secret,
            long expiresIn, Map<String, String> extendParam, AbsApiCall<BaseApiResponse> callback) {
        fail(platform, callback);
    }

    @Override
    public void getOauthProfileByAccessToken(String platformId, String platform, String accessToken,
            long expiresIn, Map<String, String> extendParam, AbsApiCall<BaseApiResponse> callback) {
        fail(platform, callback);
    }

    @Override
    public void getOauthProfileByAccessToken(String platformId, String platform, String accessToken,
            String secret, long expiresIn, Map<String, String> extendParam,
            AbsApiCall<BaseApiResponse> callback) {
        fail(platform, callback);
    }

    @Override
    public void getOauthProfileByCode(String platformId, String platform, String authCode, long expiresIn,
            Map<String, String> extendParam, AbsApiCall<BaseApiResponse> callback) {
        fail(platform, callback);
    }
}

// Stand-in for the maker's passport SDK (not served by any registry): its third-party (SSO) sign-in,
// bind and OAuth profile calls. Third-party sign-in is not available here: PlatformApiUnavailable
// answers every call with an error.
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.call.BaseApiResponse;

import java.util.Map;

public interface IBDAccountPlatformAPI {

    void ssoWithAuthCodeLogin(String platformId, String platform, String authCode, long expiresIn,
            Map<String, String> extendParam, AbsApiCall<BaseApiResponse> callback);

    void ssoWithAccessTokenLogin(String platformId, String platform, String accessToken, long expiresIn,
            Map<String, String> extendParam, AbsApiCall<BaseApiResponse> callback);

    void ssoWithAccessTokenLogin(String platformId, String platform, String accessToken, String secret,
            long expiresIn, Map<String, String> extendParam, AbsApiCall<BaseApiResponse> callback);

    void shareLogin(String authCode, String platformId, String platform, Map<String, String> extendParam,
            AbsApiCall<BaseApiResponse> callback);

    void ssoWithAuthCodeBind(String platformId, String platform, String authCode, long expiresIn,
            Map<String, String> extendParam, AbsApiCall<BaseApiResponse> callback);

    void ssoWithAccessTokenBind(String platformId, String platform, String accessToken, long expiresIn,
            Map<String, String> extendParam, AbsApiCall<BaseApiResponse> callback);

    void ssoWithAccessTokenBind(String platformId, String platform, String accessToken, String secret,
            long expiresIn, Map<String, String> extendParam, AbsApiCall<BaseApiResponse> callback);

    void getOauthProfileByAccessToken(String platformId, String platform, String accessToken, long expiresIn,
            Map<String, String> extendParam, AbsApiCall<BaseApiResponse> callback);

    void getOauthProfileByAccessToken(String platformId, String platform, String accessToken, String secret,
            long expiresIn, Map<String, String> extendParam, AbsApiCall<BaseApiResponse> callback);
}

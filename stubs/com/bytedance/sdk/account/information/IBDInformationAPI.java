// Stand-in for the maker's passport SDK (not served by any registry): the user-information calls
// that fetch a third-party platform's OAuth profile. Third-party sign-in is not available here:
// PlatformApiUnavailable answers every call with an error.
package com.bytedance.sdk.account.information;

import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.call.BaseApiResponse;

import java.util.Map;

public interface IBDInformationAPI {

    void getOauthProfileByCode(String platformId, String platform, String authCode, long expiresIn,
            Map<String, String> extendParam, AbsApiCall<BaseApiResponse> callback);

    void getOauthProfileByAccessToken(String platformId, String platform, String accessToken, long expiresIn,
            Map<String, String> extendParam, AbsApiCall<BaseApiResponse> callback);
}

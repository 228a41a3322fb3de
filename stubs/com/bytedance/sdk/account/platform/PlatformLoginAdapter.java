// Stand-in for the maker's third-party sign-in SDK (not served by any registry): the login flow of a
// third-party platform. Third-party sign-in is not available here: the passport calls fail, and the
// callback logs the failure; nobody is signed in.
package com.bytedance.sdk.account.platform;

import android.util.Log;

import com.bytedance.sdk.account.api.IBDAccountPlatformAPI;
import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.impl.PlatformApiUnavailable;

import java.util.Map;

public class PlatformLoginAdapter {

    final IBDAccountPlatformAPI api = PlatformApiUnavailable.INSTANCE;
    String platformId;
    String platform;
    Map<String, String> mExtendParam;
    boolean isShareLogin;

    /** The answer of one login request. */
    public class LoginCallback extends AbsApiCall<BaseApiResponse> {
        @Override
        public void onResponse(BaseApiResponse response) {
            if (!response.success) {
                Log.w("PlatformLoginAdapter", platform + " login failed: " + response);
            }
        }
    }
}

// Stand-in for the maker's third-party sign-in SDK (not served by any registry): the flow that binds
// a third-party platform account to the signed-in user. Third-party sign-in is not available here:
// the passport calls fail, and the callback logs the failure; nothing is bound.
package com.bytedance.sdk.account.platform;

import android.util.Log;

import com.bytedance.sdk.account.api.IBDAccountPlatformAPI;
import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.impl.PlatformApiUnavailable;

import java.util.Map;

public class PlatformBindAdapter {

    final IBDAccountPlatformAPI api = PlatformApiUnavailable.INSTANCE;
    String platformId;
    String platform;
    Map<String, String> mExtendParam;

    /** The answer of one bind request. */
    public class BindCallback extends AbsApiCall<BaseApiResponse> {
        @Override
        public void onResponse(BaseApiResponse response) {
            if (!response.success) {
                Log.w("PlatformBindAdapter", platform + " bind failed: " + response);
            }
        }
    }
}

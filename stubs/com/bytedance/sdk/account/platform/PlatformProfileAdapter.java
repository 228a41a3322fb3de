// Stand-in for the maker's third-party sign-in SDK (not served by any registry): the flow that reads
// a third-party platform's OAuth profile. Third-party sign-in is not available here: the passport
// calls fail, and the callback logs the failure; no profile is read.
package com.bytedance.sdk.account.platform;

import android.util.Log;

import com.bytedance.sdk.account.api.IBDAccountPlatformAPI;
import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.impl.PlatformApiUnavailable;
import com.bytedance.sdk.account.information.IBDInformationAPI;

import java.util.Map;

public class PlatformProfileAdapter {

    final IBDAccountPlatformAPI mAccountAPI = PlatformApiUnavailable.INSTANCE;
    final IBDInformationAPI mInformationAPI = PlatformApiUnavailable.INSTANCE;
    String platformId;
    String platform;
    Map<String, String> mExtendParam;

    /** The answer of one profile request. */
    public class ProfileCallback extends AbsApiCall<BaseApiResponse> {
        @Override
        public void onResponse(BaseApiResponse response) {
            if (!response.success) {
                Log.w("PlatformProfileAdapter", platform + " profile failed: " + response);
            }
        }
    }
}

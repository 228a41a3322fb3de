// Stand-in for the maker's passport SDK (not served by any registry): the callback of quickLogin.
package com.bytedance.sdk.account.mobile.thread.call;

import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.call.MobileApiResponse;
import com.bytedance.sdk.account.mobile.query.QuickLoginQueryObj;

public abstract class QuickLoginCallback extends AbsApiCall<MobileApiResponse<QuickLoginQueryObj>> {

    public abstract void onSuccess(MobileApiResponse<QuickLoginQueryObj> response);

    public abstract void onError(MobileApiResponse<QuickLoginQueryObj> response, int error);

    @Override
    public final void onResponse(MobileApiResponse<QuickLoginQueryObj> response) {
        if (response.success) {
            onSuccess(response);
        } else {
            onError(response, response.error);
        }
    }
}

// Stand-in for the maker's passport SDK (not served by any registry): the callback of sendCode2.
package com.bytedance.sdk.account.mobile.thread.call;

import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.call.MobileApiResponse;
import com.bytedance.sdk.account.mobile.query.SendCodeQueryObj;

public abstract class SendCodeCallback extends AbsApiCall<MobileApiResponse<SendCodeQueryObj>> {

    public abstract void onSuccess(MobileApiResponse<SendCodeQueryObj> response);

    public abstract void onError(MobileApiResponse<SendCodeQueryObj> response, int error);

    @Override
    public final void onResponse(MobileApiResponse<SendCodeQueryObj> response) {
        if (response.success) {
            onSuccess(response);
        } else {
            onError(response, response.error);
        }
    }
}

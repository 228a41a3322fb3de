// Stand-in for the maker's passport SDK (not served by any registry): the callback of
// requestValidateSMSCode (its only caller implements it as an interface).
package com.bytedance.sdk.account.mobile.thread.call;

import com.bytedance.sdk.account.api.call.ValidateCodeResponse;

public interface ValidateCodeCallBack {

    void onSuccess(ValidateCodeResponse response);

    void onError(ValidateCodeResponse response, int error);
}

// Stand-in for the maker's passport SDK (not served by any registry): the account calls
// (BDAccountDelegate.createBDAccountApi).
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.mobile.thread.call.QuickLoginCallback;
import com.bytedance.sdk.account.mobile.thread.call.SendCodeCallback;
import com.bytedance.sdk.account.mobile.thread.call.ValidateCodeCallBack;

import java.util.Map;

public interface IBDAccountAPI {

    /** Sends an SMS code for the scenario type to the mobile number. */
    void sendCode2(String mobile, int type, SendCodeCallback callback);

    /** Checks a code against the last one sent for the scenario type. */
    void requestValidateSMSCode(String code, int type, boolean unbindExist, ValidateCodeCallBack callback);

    /** Logs in with a mobile number and the SMS code sent to it. */
    void quickLogin(String mobile, String code, String captcha, QuickLoginCallback callback);

    /** Ends the session; extra and callback may be null. */
    void logout(String logoutScene, Map<String, String> extra, AbsApiCall<BaseApiResponse> callback);
}

// Stand-in for the maker's passport SDK (not served by any registry): the SDK's entry points. The
// passport they talk to is LocalPassport, on the device.
package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.sdk.account.api.BDAccountEventListener;
import com.bytedance.sdk.account.api.IBDAccount;
import com.bytedance.sdk.account.api.IBDAccountAPI;
import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.call.MobileApiResponse;
import com.bytedance.sdk.account.api.call.ValidateCodeResponse;
import com.bytedance.sdk.account.mobile.query.QuickLoginQueryObj;
import com.bytedance.sdk.account.mobile.query.SendCodeQueryObj;
import com.bytedance.sdk.account.mobile.thread.call.QuickLoginCallback;
import com.bytedance.sdk.account.mobile.thread.call.SendCodeCallback;
import com.bytedance.sdk.account.mobile.thread.call.ValidateCodeCallBack;
import com.bytedance.sdk.account.user.IBDAccountUserEntity;

import java.util.Map;

public final class BDAccountDelegate {

    private static final Account ACCOUNT = new Account();
    private static final CommonRequestProxy COMMON_REQUEST_PROXY = new CommonRequestProxy();

    private BDAccountDelegate() {
    }

    public static IBDAccount instance(Context context) {
        LocalPassport.get().attach(context);
        return ACCOUNT;
    }

    public static IBDAccountAPI createBDAccountApi(Context context) {
        LocalPassport.get().attach(context);
        return new AccountApi();
    }

    public static CommonRequestProxy getCommonRequestProxy() {
        return COMMON_REQUEST_PROXY;
    }

    private static final class Account implements IBDAccount {

        @Override
        public void setLogin(boolean login) {
            LocalPassport.get().setLoginFlag(login);
        }

        @Override
        public void tryUpdateUserInfo(String scene) {
            LocalPassport.get().checkSession(scene);
        }

        @Override
        public void addListener(BDAccountEventListener listener) {
            LocalPassport.get().addListener(listener);
        }
    }

    private static final class AccountApi implements IBDAccountAPI {

        @Override
        public void sendCode2(String mobile, int type, SendCodeCallback callback) {
            LocalPassport.Reply reply = LocalPassport.get().sendCode(mobile, type);
            MobileApiResponse<SendCodeQueryObj> response =
                    new MobileApiResponse<>(reply.ok(), reply.error, new SendCodeQueryObj());
            deliver(callback, response, reply);
        }

        @Override
        public void requestValidateSMSCode(String code, int type, boolean unbindExist,
                ValidateCodeCallBack callback) {
            LocalPassport.Reply reply = LocalPassport.get().validateCode(code, type);
            ValidateCodeResponse response = new ValidateCodeResponse(reply.ok(), reply.error);
            if (!reply.ok()) {
                response.errorMsg = reply.description;
            }
            PassportThreads.main(() -> {
                if (callback == null) {
                    return;
                }
                if (response.success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response, response.error);
                }
            });
        }

        @Override
        public void quickLogin(String mobile, String code, String captcha, QuickLoginCallback callback) {
            LocalPassport.Reply reply = LocalPassport.get().quickLogin(mobile, code);
            QuickLoginQueryObj query = new QuickLoginQueryObj();
            if (reply.ok()) {
                query.mUserInfo = new IBDAccountUserEntity(reply.data, reply.data);
            }
            deliver(callback, new MobileApiResponse<>(reply.ok(), reply.error, query), reply);
        }

        @Override
        public void logout(String logoutScene, Map<String, String> extra, AbsApiCall<BaseApiResponse> callback) {
            LocalPassport.get().logout(logoutScene);
            deliver(callback, new BaseApiResponse(true, 0), LocalPassport.Reply.ok(null));
        }

        private static <T extends BaseApiResponse> void deliver(AbsApiCall<T> callback, T response,
                LocalPassport.Reply reply) {
            if (!reply.ok()) {
                response.errorMsg = reply.description;
            }
            if (callback != null) {
                PassportThreads.main(() -> callback.dispatchOnResponse(response));
            }
        }
    }
}

/*
 * Wraps an authorization callback so that each outcome is first reported to the account monitor as
 * an "auth" event for the given platform, and only then handed to the subclass through onAuthError
 * or onAuthSuccess.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

import com.bytedance.sdk.account.monitor.AccountMonitorUtil;
import com.bytedance.sdk.account.platform.base.AuthorizeCallback;
import com.bytedance.sdk.account.platform.base.AuthorizeErrorResponse;

public abstract class AuthorizeAdapter implements AuthorizeCallback {

    private String platform;

    public AuthorizeAdapter(String platform) {
        this.platform = platform;
    }

    @Override
    public void onError(AuthorizeErrorResponse errorResponse) {
        // Status 0 marks failure, and the platform's own error code, message and cancel flag are
        // recorded with it.
        AccountMonitorUtil.platformAuthEvent(platform, "auth", 0,
                errorResponse.platformErrorCode, errorResponse.platformErrorMsg, errorResponse.isCancel, null);
        onAuthError(errorResponse);
    }

    @Override
    public void onSuccess(Bundle authBundle) {
        // Status 1 marks success, so no error code or message is sent and the cancel flag is
        // false.
        AccountMonitorUtil.platformAuthEvent(platform, "auth", 1, null, null, false, null);
        onAuthSuccess(authBundle);
    }

    public abstract void onAuthError(AuthorizeErrorResponse errorResponse);

    public abstract void onAuthSuccess(Bundle authBundle);
}

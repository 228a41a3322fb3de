package com.bytedance.sdk.account.platform.base;

/**
 * Why a third-party authorization did not succeed: the platform's error, or the user cancelled.
 */
public class AuthorizeErrorResponse {
    public String platformErrorCode;
    public String platformErrorMsg;
    public boolean isCancel;

    public AuthorizeErrorResponse(String platformErrorCode, String platformErrorMsg, boolean isCancel) {
        this.platformErrorCode = platformErrorCode;
        this.platformErrorMsg = platformErrorMsg;
        this.isCancel = isCancel;
    }
}

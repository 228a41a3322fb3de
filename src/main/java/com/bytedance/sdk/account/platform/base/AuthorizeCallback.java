package com.bytedance.sdk.account.platform.base;

import android.os.Bundle;

/**
 * The answer of a third-party platform's authorization: the platform's data, or the error.
 */
public interface AuthorizeCallback {
    void onSuccess(Bundle authBundle);

    void onError(AuthorizeErrorResponse errorResponse);
}

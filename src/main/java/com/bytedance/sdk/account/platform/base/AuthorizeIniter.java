package com.bytedance.sdk.account.platform.base;

import android.content.Context;

/**
 * Sets up one third-party platform when the authorization framework starts.
 */
public interface AuthorizeIniter {
    void init(Context context);
}

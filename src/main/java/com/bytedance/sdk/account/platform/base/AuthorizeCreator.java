package com.bytedance.sdk.account.platform.base;

import android.content.Context;

import com.bytedance.sdk.account.platform.api.IAuthorizeService;

/**
 * Builds one third-party platform's authorization service.
 */
public interface AuthorizeCreator<T extends IAuthorizeService> {
    T createService(Context context);
}

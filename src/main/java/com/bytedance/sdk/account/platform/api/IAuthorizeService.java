package com.bytedance.sdk.account.platform.api;

/**
 * A third-party platform's authorization service, registered with AuthorizeFramework by its type.
 */
public interface IAuthorizeService {
}

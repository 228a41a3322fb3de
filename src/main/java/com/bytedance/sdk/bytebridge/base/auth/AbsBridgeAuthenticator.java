package com.bytedance.sdk.bytebridge.base.auth;

/**
 * The base of a bridge's authenticator (JsBridgeAuthenticator for JS pages).
 */
public abstract class AbsBridgeAuthenticator {
}

/*
 * A single shared authenticator for web bridges, using AbsBridgeAuthenticator's behaviour.
 */
package com.bytedance.sdk.bytebridge.web.auth

import com.bytedance.sdk.bytebridge.base.auth.AbsBridgeAuthenticator

object JsBridgeAuthenticator : AbsBridgeAuthenticator()

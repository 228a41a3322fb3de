/*
 * Names the login-state and binding-state changes that GlobalData sends to two separate channels.
 */
package com.bytedance.auto.lite.base.event

enum class AccountEvent {
    LOGIN,
    LOGOUT,
    BIND,
    UNBIND
}

/*
 * Wraps an integer action code; the companion defines the login and logout codes.
 */
package com.bytedance.auto.lite.base.eventbus

class LiveAccountEvent(val action: Int) {
    companion object {
        const val ACTION_LOGIN = 1
        const val ACTION_LOGOUT = 2
    }
}

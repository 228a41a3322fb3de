/*
 * Two login account kinds, DEFAULT and LIVE, with no extra data.
 */
package com.bytedance.auto.lite.account.data

enum class LoginAccount {
    DEFAULT,
    LIVE
}

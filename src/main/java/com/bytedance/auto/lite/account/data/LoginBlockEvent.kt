/*
 * Immutable event holding a token, an integer cancel time and a description.
 */
package com.bytedance.auto.lite.account.data

data class LoginBlockEvent(val token: String, val cancelTime: Int, val description: String)

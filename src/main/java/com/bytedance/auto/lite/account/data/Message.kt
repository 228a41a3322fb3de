/*
 * Pairs a code with an optional message that defaults to an empty string.
 */
package com.bytedance.auto.lite.account.data

data class Message (val code: String, val message: String = "")

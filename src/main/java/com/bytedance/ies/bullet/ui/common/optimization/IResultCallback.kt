/*
 * Receives an operation's Result plus an optional message.
 */
package com.bytedance.ies.bullet.ui.common.optimization

interface IResultCallback {
    fun onResult(result: Result, message: String? = null)
}

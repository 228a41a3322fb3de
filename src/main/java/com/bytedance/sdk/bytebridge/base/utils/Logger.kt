/*
 * Writes debug, error and warning messages to the Android log under the tag "bridge", prefixed
 * with the caller's class name. It writes only while the bridge config's debug flag is on.
 */
package com.bytedance.sdk.bytebridge.base.utils

import android.util.Log

import com.bytedance.sdk.bytebridge.base.ByteBridge

object Logger {
    fun d(className: String, message: String) {
        if (ByteBridge.bridgeConfig.isDebug) {
            Log.d("bridge", "$className - $message")
        }
    }

    fun e(className: String, message: String) {
        if (ByteBridge.bridgeConfig.isDebug) {
            Log.e("bridge", "$className - $message")
        }
    }

    fun w(className: String, message: String) {
        if (ByteBridge.bridgeConfig.isDebug) {
            Log.w("bridge", "$className - $message")
        }
    }
}

/*
 * Broadcast entry point that starts a token-based login sync. onReceive takes the token extra and,
 * when it is not empty, hands it to SuperAppSyncLoginUtils.syncLogin with the receiver as
 * callback. The outcome is only logged.
 */
package com.ss.android.ugc.aweme.carplay.main.superapp.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.bytedance.common.utility.Logger

class SuperAppSyncLoginReceiver: BroadcastReceiver(), OnSyncResult {

    companion object {
        private var TAG = "superappLoginReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.i(TAG, "context is $context , intent is $intent")
        try {
            val token = intent?.getStringExtra("token") ?: ""

            // The token itself is a credential and is not written to the log
            Logger.i(TAG, "token is ${if (token.isNotEmpty()) "present" else "empty"}")

            if (token.isNotEmpty()) {
                SuperAppSyncLoginUtils.syncLogin(token, this)
            }
        } catch (e: Throwable) {
            // Errors are printed and otherwise ignored; nothing is reported back to the sender.
            e.printStackTrace()
        }
    }

    override fun onResult(success: Boolean, errorCode: Int, errorMsg: String) {
        Logger.i(TAG, "success is $success, errorCode is $errorCode, errorMsg is $errorMsg")
    }
}

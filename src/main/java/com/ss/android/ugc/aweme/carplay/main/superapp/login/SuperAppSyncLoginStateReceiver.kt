/*
 * Broadcast receiver that starts a login sync from a token extra, ignores missing or empty tokens,
 * and drops the result in its empty onResult.
 */
package com.ss.android.ugc.aweme.carplay.main.superapp.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SuperAppSyncLoginStateReceiver: BroadcastReceiver(), OnSyncResult {

    companion object {
        private const val TAG = "SuperAppLogin"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val token = intent?.extras?.getString("token", "") ?: ""

        if (token.isNotEmpty()) {
            SuperAppSyncLoginUtils.syncLogin(token, this)
        }
    }

    override fun onResult(success: Boolean, errorCode: Int, errorMsg: String) {
    }
}

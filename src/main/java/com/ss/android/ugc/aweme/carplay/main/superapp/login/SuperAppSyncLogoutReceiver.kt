/*
 * Broadcast receiver that starts a logout through SuperAppSyncLoginUtils on any broadcast it
 * receives, without reading extras, and writes the reported outcome to the debug log.
 */
package com.ss.android.ugc.aweme.carplay.main.superapp.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.bytedance.common.utility.Logger

class SuperAppSyncLogoutReceiver: BroadcastReceiver(), OnSyncResult {

    companion object {
        private const val TAG = "SuperAppLogout"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.d(TAG, "SuperAppSyncLogoutReceiver onReceive")

        SuperAppSyncLoginUtils.logout(this)
    }

    override fun onResult(success: Boolean, errorCode: Int, errorMsg: String) {
        Logger.d(TAG, "success($success) errorCode($errorCode) errorMsg($errorMsg)")

    }

}

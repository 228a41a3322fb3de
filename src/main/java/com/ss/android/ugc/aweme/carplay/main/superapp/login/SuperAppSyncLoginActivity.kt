/*
 * Screen that runs a token-based login sync when it opens and returns the outcome to its caller.
 * onCreate reads the token extra and starts SuperAppSyncLoginUtils.syncLogin with the activity as
 * callback. onResult then sets the activity result, shows a success or failure message and closes
 * the screen after one second.
 */
package com.ss.android.ugc.aweme.carplay.main.superapp.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

class SuperAppSyncLoginActivity: AmeSSActivity(), OnSyncResult {

    private var loginStateTextView: TextView? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        private const val TAG = "SuperAppLogin"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_superapp_sync_login)
        // Back cancels and closes at once; a sync that has already started is not stopped and
        // keeps running.
        findViewById<AppCompatImageView>(R.id.sync_login_back)!!.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        loginStateTextView = findViewById(R.id.login_state_text)
        try {
            val token = intent.getStringExtra("token") ?: ""
            // The token itself is a credential and is not written to the log
            Logger.i("SuperAppSyncLoginUtils", "token(${if (token.isNotEmpty()) "present" else "empty"})")

            // With an empty or missing token no sync starts, so the screen stays open until the
            // user presses back.
            if (token.isNotEmpty()) {
                SuperAppSyncLoginUtils.syncLogin(token, this)
            }
        } catch (e: Throwable) {
            // Any failure while starting the sync cancels and closes the screen.
            e.printStackTrace()
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun isActivityNeedAnim(): Boolean {
        return false
    }

    /**
     * This may be called from a background task, so the label update is posted to mainHandler
     * rather than run here.
     */
    override fun onResult(success: Boolean, errorCode: Int, errorMsg: String) {
        val resultCode = if (success) {
            Activity.RESULT_OK
        } else {
            Activity.RESULT_CANCELED
        }
        // The extras carry the code and message in both cases; on success they are 0 and an empty
        // string.
        val data = Intent().apply {
            putExtra("error_code", errorCode)
            putExtra("error_msg", errorMsg)
        }
        setResult(resultCode, data)

        mainHandler.post {
            loginStateTextView?.text = if (success) {
                getString(R.string.login_success)
            } else {
                getString(R.string.login_feature)
            }
        }

        // Closing one second later leaves the result message on screen briefly.
        mainHandler.postDelayed({
            finish()
        }, 1000L)
    }
}

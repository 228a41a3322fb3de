package com.ss.android.ugc.aweme.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity

/**
 * The launch screen: it opens the main screen and closes. The privacy dialog is never shown over
 * it (PrivacyPolicyHelper waits for the next activity).
 */
open class SplashActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goMainActivity()
    }

    private fun goMainActivity() {
        startActivity(Intent(this, CarPlayMainActivity::class.java))
        finish()
    }
}

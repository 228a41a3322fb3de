/*
 * Hosts the QR-code login screen: onCreate sets the layout and places a QrCodeLoginFragment in the
 * container under a fixed tag.
 */
package com.ss.android.ugc.aweme.carplay.account

import android.os.Bundle
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.carplay.account.login.QrCodeLoginFragment

class CarPlayQRCodeLoginActivity: AmeSSActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_qr_code_login)
        // A fragment the manager already holds under the tag, such as one restored after
        // recreation, is reused. A new one is created only when none is found.
        supportFragmentManager.let { fragmentManager ->
            fragmentManager.findFragmentByTag(FRAGMENT_TAG)
                ?: QrCodeLoginFragment()
        }.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.login_fragment_container, it, FRAGMENT_TAG)
                .commit()
        }
    }
    private companion object {
        const val FRAGMENT_TAG = "QR_CODE_LOGIN"
    }
}

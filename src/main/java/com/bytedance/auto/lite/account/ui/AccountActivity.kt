/*
 * Routes an incoming deep-link URI to a screen of the account navigation graph. Both onCreate and
 * onNewIntent pass the intent to handleQueryParameter. That method reads the action, platform and
 * type query parameters and drives the NavController of the account_main host fragment.
 */
package com.bytedance.auto.lite.account.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.bytedance.auto.lite.account.R
import com.bytedance.auto.lite.base.core.ui.BaseActivity
import com.bytedance.auto.lite.base.util.LogUtils

class AccountActivity : BaseActivity() {

    /**
     * Does nothing when the intent or its data is null. Branches are checked in order, so bind
     * with an empty platform falls through to the type and login_live checks.
     */
    private fun handleQueryParameter(intent: Intent?) {
        val schemeUri = intent?.data

        schemeUri?.also { uri ->
            val action = uri.getQueryParameter("action")
            val platform = uri.getQueryParameter("platform")
            LogUtils.d(
                TAG,
                "open account activity action: $action, platform: $platform"
            )
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.account_main) as NavHostFragment
            val navController = navHostFragment.navController

            // For example, action=bind&platform=system opens the system bind screen, while
            // platform=x opens bind_scan with platform x and from PersonalAccount.
            when {
                "bind" == action && !platform.isNullOrEmpty() -> {
                    if ("system" == platform) {
                        navController.navigate(R.id.navigate_to_bind_system)
                    } else {
                        navController.navigate(
                            R.id.bind_scan,
                            bundleOf("platform" to platform, "from" to "PersonalAccount")
                        )
                    }
                }

                "logoff" == action -> {
                    navController.navigate(R.id.logoff)
                }

                "douyin" == uri.getQueryParameter("type") -> {
                    // Pops the current destination first so login replaces it rather than stacking
                    // on top.
                    navController.popBackStack()
                    navController.navigate(R.id.action_to_login, bundleOf("from" to "Douyin"))
                }

                "login_live" == action -> {
                    navController.popBackStack()
                    navController.navigate(
                        R.id.action_to_login,
                        bundleOf("action" to "login_live", "from" to "Douyin")
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before handleQueryParameter, because the account_main host is looked up in this
        // layout and casting a missing fragment would throw.
        setContentView(R.layout.account_activity)

        val intent = getIntent()
        handleQueryParameter(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            handleQueryParameter(intent)
        }
    }

    companion object {
        private const val TAG = "AccountActivity"
    }
}

/*
 * Builds the TeaConfig used for app logging from the application, with encryption, event v3 and
 * recovery all switched on.
 */
package com.ss.android.ugc.aweme.privacy

import com.ss.android.common.AppContext
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.TeaConfig
import com.ss.android.common.applog.TeaConfigBuilder
import com.ss.android.common.applog.UrlConfig
import com.ss.android.ugc.aweme.app.AwemeApplication

object TeaConfigFactory {
    fun createTeaConfig(): TeaConfig {
        val app = AwemeApplication.getApplication()
        // The application is cast to AppContext, so it must implement that interface or the cast
        // throws ClassCastException.
        return TeaConfigBuilder.create(app, true, UrlConfig.CHINA, app as AppContext).setEncryptConfig(object : AppLog.ILogEncryptConfig {
            override fun getEncryptSwitch(): Boolean = true

            override fun getEventV3Switch(): Boolean = true

            override fun getRecoverySwitch(): Boolean = true
        }).build()
    }

}

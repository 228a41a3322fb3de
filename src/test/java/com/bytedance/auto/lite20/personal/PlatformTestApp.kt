package com.bytedance.auto.lite20.personal

import android.content.Context
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite20.HomeShellTestApp
import com.bytedance.cube.launch.alog.ALogManager
import com.bytedance.cube.launch.applog.AppLogInitTask
import com.ss.android.common.AppContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * HomeShellTestApp's start-up steps plus the platform steps of Application20 (in hold/ with the app
 * module): the ALog files, and applog with device register (its AppLogInitTask), which takes the
 * application as the AppContext, answering as Application20 does.
 */
class PlatformTestApp : HomeShellTestApp(), AppContext {
    override fun onCreate() {
        super.onCreate()
        ALogManager.init(applicationContext)
        AppLogInitTask(this, EmptyCoroutineContext).run()
    }

    override fun getAppName() = "byte_autoservice_lite"
    override fun getStringAppName() = AUtils.appName
    override fun getVersion() = "2.0.27"
    override fun getManifestVersion() = "2.0.27"
    override fun getVersionCode() = 2027
    override fun getManifestVersionCode() = 2027
    override fun getUpdateVersionCode() = 2027
    override fun getAbFlag() = 0L
    override fun getAbVersion() = ""
    override fun getAbGroup() = ""
    override fun getAbFeature() = ""
    override fun getTweakedChannel() = AUtils.channel
    override fun getFeedbackAppKey() = ""
    override fun getChannel() = AUtils.channel
    override fun getAbClient() = ""
    override fun getAid() = 0
    override fun getContext(): Context = this
}

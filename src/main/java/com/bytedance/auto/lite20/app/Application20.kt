/*
 * Application class that supplies fixed identity values through AppContext and does all startup in
 * the main process. onCreate sets up utilities, the day/night mode, logging, the platform and the
 * applog service. It then reads whether the privacy policy is agreed. If it is not, startup runs
 * without the business tasks, and a one-shot listener adds them and reruns startup once the user
 * agrees. If it is, the business tasks run at once. Finally it may turn GPS off, and it registers
 * an observer that tracks whether the process is in the foreground.
 */
package com.bytedance.auto.lite20.app

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication

import com.bytedance.auto.StartupTasks
import com.bytedance.auto.lite.adaption.common.PlatformLoader
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.checkPermissions
import com.bytedance.auto.lite20.utils.DayNightModeSwitcher
import com.bytedance.cube.launch.alog.ALogManager
import com.bytedance.cube.launch.app.UserPrivacyService
import com.bytedance.cube.launch.applog.ApplogService
import com.bytedance.cube.launch.applog.ApplogServiceImpl
import com.bytedance.cube.launch.applog.EventsGlobal
import com.bytedance.cube.launch.lazyinit.LazyInitPeriod
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager
import com.bytedance.cube.launch.utils.JacocoUtils
import com.bytedance.keva.KevaBuilder
import com.bytedance.news.common.service.manager.ServiceManager
import com.ss.android.common.AppContext
import com.ss.android.common.util.ToolUtils

import java.util.Calendar

open class Application20 : MultiDexApplication(), AppContext {

    /**
     * Receives ProcessLifecycleOwner events. ON_START comes when the first activity starts, and
     * ON_STOP comes after the last one stops, so these mark the whole app moving between
     * foreground and background.
     */
    private val appLifecycleObserver = object : LifecycleObserver {
        // 前后台的生命周期
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private fun onAppBackground() {
            LogUtils.d(TAG, "onAppBackground")
            AUtils.isAppForeground = false
            EventsGlobal.notifyAppLifeCycle(Lifecycle.Event.ON_STOP)
            // Runs on every move to the background, not only once.
            JacocoUtils.uploadCoverageFileNow()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private fun onAppForeground() {
            LogUtils.d(TAG, "onAppForeground")
            AUtils.isAppForeground = true
            EventsGlobal.notifyAppLifeCycle(Lifecycle.Event.ON_START)

            // Rechecks the day/night mode each time the app returns to the foreground, in addition
            // to the check made in onCreate.
            DayNightModeSwitcher.initDayNightMode(context)
        }
    }

    override fun attachBaseContext(base: Context) {
        // Set before super.attachBaseContext, so Keva has its context ahead of every later startup
        // step.
        KevaBuilder.getInstance().setContext(this)

        super.attachBaseContext(base)
    }

    override fun getAppName(): String {
        return "byte_autoservice_lite"
    }

    override fun getStringAppName(): String {
        return AUtils.appName
    }

    /**
     * The version values here and the version in the onCreate log text are separate literals, so
     * each has to be changed by hand.
     */
    override fun getVersion(): String {
        return "2.0.27"
    }

    override fun getManifestVersion(): String {
        return "2.0.27"
    }

    override fun getVersionCode(): Int {
        return 2027
    }

    override fun getManifestVersionCode(): Int {
        return 2027
    }

    override fun getUpdateVersionCode(): Int {
        return 2027
    }

    override fun getAbFlag(): Long {
        return 0
    }

    override fun getAbVersion(): String {
        return ""
    }

    override fun getAbGroup(): String {
        return ""
    }

    override fun getAbFeature(): String {
        return ""
    }

    override fun getTweakedChannel(): String {
        return AUtils.channel
    }

    override fun getFeedbackAppKey(): String {
        return ""
    }

    override fun getChannel(): String {
        return AUtils.channel
    }

    override fun getAbClient(): String {
        return ""
    }

    override fun getAid(): Int {
        return 0
    }

    override fun getContext(): Context {
        return this
    }

    override fun onCreate() {
        super.onCreate()

        LogUtils.d(TAG, "= onCreate(), version: 2.0.27, releaseTime: 20220906, type: release")
        // Every step below runs only in the main process. Other processes do nothing beyond
        // super.onCreate and the Keva setup in attachBaseContext.
        if (ToolUtils.isMainProcess(context)) {
            AUtils.initialize(this, false)
            DayNightModeSwitcher.initDayNightMode(context)

            ALogManager.init(applicationContext)
            PlatformLoader.start(this)
            // Registered before StartupTasks is built or run.
            ServiceManager.registerService(ApplogService::class.java, ApplogServiceImpl())
            val userPrivacyService = ServiceManager.getService(UserPrivacyService::class.java)
            // The agreement is read once here. A later agreement reaches this class only through
            // the listener below.
            val userPermissionAgreed = userPrivacyService.isPolicyPermitted()
            val startTasks = StartupTasks(this)
            if (!userPermissionAgreed) {
                // This first run happens without addBusinessTask, so the business tasks wait for
                // agreement.
                startTasks.startUp()
                userPrivacyService.registerListener(object : UserPrivacyService.PrivacyListener {
                    override fun onAgreed() {
                        LogUtils.d(TAG, "received user agreed action then call execute")
                        // Removes itself first, so a second permitPolicy call does not rerun
                        // startup. The privacy service walks a copy of its listener list, so
                        // removing during the callback is allowed.
                        userPrivacyService.unRegisterListener(this)
                        startTasks.clearTask()
                        startTasks.addBusinessTask()
                        startTasks.startUp()

                        // The USER_AGREED period is signalled only on this path. When agreement
                        // was already stored at launch, this class never sends it.
                        LazyInitTaskManager.onPeriod(LazyInitPeriod.USER_AGREED)
                        JacocoUtils.uploadCoverageFileTask()
                        LogUtils.d(TAG, "onAgreed INIT DONE")
                    }
                })
            } else {
                startTasks.addBusinessTask()
                startTasks.startUp()
                JacocoUtils.uploadCoverageFileTask()
            }
            // 如果已超过gps截止时间或者缺少权限，则关闭gps
            if (Calendar.getInstance().timeInMillis > Preference.gpsDeadline ||
                !checkPermissions(context, Preference.gpsPermissions)) {
                // Checked on every main-process start. GPS is turned off once the current time
                // passes Preference.gpsDeadline, or when checkPermissions fails for the GPS
                // permissions.
                Preference.enableGps(false)
            }
            // Added last, so AUtils.isAppForeground is updated only from this point on, and only
            // in the main process.
            ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
        }
    }

    companion object {
        private const val TAG = "Application20"
    }
}

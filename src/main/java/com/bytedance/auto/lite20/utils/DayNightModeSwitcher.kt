/*
 * Keeps the app's day/night theme in step with the system UI mode. On its first call,
 * initDayNightMode registers a ContentObserver on the secure setting "ui_night_mode"; both the
 * initial call and each later change pass through updateDayMode. After the first run,
 * updateDayMode acts only when the new mode differs from Preference.isDayModeOpened. It then sends
 * a local broadcast, tells IAwemeService if present, sets the AppCompat default night mode and
 * stores the value. mInitialized is the shared flag that makes the first update unconditional.
 */
package com.bytedance.auto.lite20.utils

import android.app.UiModeManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.cube.launch.app.IAwemeService
import com.bytedance.cube.launch.lifecycle.LifecycleMgr
import com.bytedance.news.common.service.manager.ServiceManager

object DayNightModeSwitcher {

    private const val TAG = "nightMode"

    /**
     * Set only by the first updateDayMode call; it stops further observer registration and lets
     * the first update skip the change check.
     */
    private var mInitialized = false

    /**
     * Called at the start and on each return to the foreground: the setting is observed once, and
     * the system's current mode is applied (after the first call, only when it changed).
     */
    fun initDayNightMode(context: Context) {
        if (!mInitialized) observeUiMode(context)
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Only MODE_NIGHT_NO counts as day; any other value, such as MODE_NIGHT_YES or
        // MODE_NIGHT_AUTO, is treated as night.
        updateDayMode(context, uiModeManager.nightMode == UiModeManager.MODE_NIGHT_NO)
    }

    private fun observeUiMode(context: Context) {
        // Handler() binds to the calling thread's Looper, so onChange runs on the thread that
        // first called initDayNightMode.
        val nightModeObserver = object : ContentObserver(Handler()) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                LogUtils.d(TAG, "nightModeObserver.onChange isForeground:${AUtils.isAppForeground}")
                // In the foreground, a launch of the MainActivity component is requested from the
                // resumed activity before finishAllActivity runs; in the background, activities
                // are only finished.
                if (AUtils.isAppForeground) {
                    LifecycleMgr.resumedActivity?.also {
                        it.startActivity(Intent().apply {
                            component = ComponentName(
                                "com.bytedance.byteautoservice",
                                "com.bytedance.auto.lite20.uishell.ui.MainActivity"
                            )
                        })
                    }
                }
                LifecycleMgr.finishAllActivity()
                val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                val currentNightMode = uiModeManager.nightMode
                updateDayMode(context, currentNightMode == UiModeManager.MODE_NIGHT_NO)
            }
        }
        val uiModeUri = Settings.Secure.getUriFor("ui_night_mode")
        // With notifyForDescendants false, only changes to this exact setting URI are reported.
        context.contentResolver.registerContentObserver(uiModeUri, false, nightModeObserver)
    }

    /**
     * For example, a first call with true while the stored value is also true still runs, because
     * it is the first. A later call with true and a stored true returns at once, while a later
     * false then runs every step.
     */
    fun updateDayMode(context: Context, isDayMode: Boolean) {
        val currentDayMode = Preference.isDayModeOpened
        LogUtils.d(TAG, "updateDayMode(), initialized:$mInitialized Is dayMode? New: $isDayMode, Current: $currentDayMode")
        if (!mInitialized) {
            mInitialized = true
        } else if (isDayMode == currentDayMode) {
            return
        }
        val manager = LocalBroadcastManager.getInstance(context)
        // The broadcast reaches only receivers registered through LocalBroadcastManager in this
        // process, with the new value in "isEnableDayMode".
        val intent = Intent("com.bytedance.byteautoservice.action.daymode.changed")
        intent.putExtra("isEnableDayMode", isDayMode)
        manager.sendBroadcast(intent)

        val awemeService = ServiceManager.getService(IAwemeService::class.java)
        LogUtils.d(TAG, "updateDayMode awemeService:$awemeService")
        awemeService?.initDayModeSetting(isDayMode)

        AppCompatDelegate.setDefaultNightMode(if (isDayMode) AppCompatDelegate.MODE_NIGHT_NO else AppCompatDelegate.MODE_NIGHT_YES)

        // The preference is written last, so the next comparison sees it; if an earlier step
        // throws, the old value stays and a retry is not skipped.
        Preference.updateDayModeSwitch(isDayMode)
    }
}

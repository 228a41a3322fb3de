/*
 * Base activity that adapts screen density each time resources are read on the main thread. It
 * picks the design width from the requested orientation when the device resource flag allows
 * dynamic orientation, and otherwise uses a fixed width. On create it sets the window background,
 * then syncs the requested orientation with what ScreenUtils reports. On Android 10, a back press
 * in the root task with no fragment back stack finishes after the transition. Every key-up is
 * posted to the default EventBus as a KeyUpEvent.
 */
package com.bytedance.auto.lite.base.core.ui

import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bytedance.auto.lite.base.R
import com.bytedance.auto.lite.base.event.KeyUpEvent
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ScreenUtils
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.AutoSizeConfig
import org.greenrobot.eventbus.EventBus

open class BaseActivity: AppCompatActivity() {
    /**
     * Reads through super.getResources() so that the override below, which reads this property, is
     * not entered again while the property is being set up.
     */
    private val dynamicOrientation: Boolean by lazy {
        super.getResources()?.getBoolean(R.bool.device_support_dynamic_orientation) == true
    }

    override fun getResources(): Resources {
        // Only main-thread lookups adjust density; other threads get the resources unchanged.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            // Pick the design width for density adaptation from the current orientation
            if (dynamicOrientation) {
                // A requested landscape orientation gives a 960 design width, and any other
                // requested orientation gives 1280; the same flag is passed on as the landscape
                // argument.
                val isLandscape = super.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                AutoSizeCompat.autoConvertDensity(super.getResources(), if (isLandscape) 960f else 1280f, isLandscape)
            } else {
                // Without dynamic orientation the width is fixed at 960, and landscape is decided
                // by whether the AutoSizeConfig screen width exceeds its height.
                AutoSizeCompat.autoConvertDensity(super.getResources(), 960f, AutoSizeConfig.getInstance().screenWidth > AutoSizeConfig.getInstance().screenHeight)
            }
        }
        return super.getResources()
    }

    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && isTaskRoot) {
            // A missing primary navigation fragment counts as an empty child back stack, so only
            // the activity's own stack decides.
            if (supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.backStackEntryCount?:0 == 0
                && supportFragmentManager.backStackEntryCount == 0) {
                LogUtils.d("BaseActivity", "finishAfterTransition")
                finishAfterTransition()
                return
            }
        }
        LogUtils.d("BaseActivity", "super onBackPressed")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that the window has this background from the start.
        window.setBackgroundDrawableResource(R.color.base_app_background)
        super.onCreate(savedInstanceState)
        if (dynamicOrientation) {
            val screenOrientation = ScreenUtils.getScreenOrientation(this)
            // Assigns only on a real difference, which avoids a redundant orientation request.
            if (requestedOrientation != screenOrientation) {
                requestedOrientation = screenOrientation
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // The event is posted before default handling, and the return value still comes from
        // super.
        EventBus.getDefault().post(KeyUpEvent(keyCode))
        return super.onKeyUp(keyCode, event)
    }
}

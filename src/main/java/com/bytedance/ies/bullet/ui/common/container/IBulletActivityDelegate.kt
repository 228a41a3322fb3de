/*
 * Declares the Activity lifecycle, result, permission and saved-state callbacks that a container
 * forwards to a delegate, each receiving the activity involved.
 */
package com.bytedance.ies.bullet.ui.common.container

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.bytedance.ies.bullet.core.common.YieldError

interface IBulletActivityDelegate {

    fun onCreate(activity: Activity, savedInstanceState: Bundle?)

    fun onResume(activity: Activity)

    fun onPause(activity: Activity)

    fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean)

    fun onDestroy(activity: Activity)

    fun onStop(activity: Activity)

    fun onStart(activity: Activity)

    fun onConfigurationChanged(activity: Activity, newConfig: Configuration?)

    fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?)

    fun onRequestPermissionsResult(activity: Activity?, requestCode: Int, permissions: Array<out String>?, grantResults: IntArray)


    /**
     * 当系统调用activity的onBackPressed()方法时，容器层通过此方法拦截是否处理
     */
    fun shouldInterceptBackPressedEvent(activity: Activity): Boolean {
        // The default throws YieldError instead of returning false, so an implementation that does
        // not override it makes every call throw, and a caller that does not catch YieldError sees
        // it propagate.
        throw YieldError("An operation is not implemented")
    }

    fun onSaveInstanceState(activity: Activity?, outState: Bundle?)
    fun onRestoreInstanceState(activity: Activity?, savedInstanceState: Bundle?)
}

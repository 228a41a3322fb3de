/*
 * Fans an activity's lifecycle, result, permission, saved-state and back-press callbacks out to
 * registered delegates. The host calls each wrapper method from the matching activity callback.
 * BulletActivityWrapper forwards each call to its delegates in registration order and clears the
 * list after onDestroy. For a back press, it asks delegates in turn and stops at the first that
 * takes it.
 */
package com.bytedance.ies.bullet.ui.common

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.bytedance.ies.bullet.core.common.YieldError
import com.bytedance.ies.bullet.ui.common.container.IBulletActivityDelegate

/** The activity a container lives in; it hands the activity's lifecycle to registered delegates. */
interface IBulletActivityWrapper {
    val activity: Activity?

    fun registerDelegate(delegate: IBulletActivityDelegate)

    fun unregisterDelegate(delegate: IBulletActivityDelegate)

    fun onCreate(activity: Activity, savedInstanceState: Bundle?)
    fun onStart(activity: Activity)
    fun onResume(activity: Activity)
    fun onPause(activity: Activity)
    fun onStop(activity: Activity)
    fun onDestroy(activity: Activity)
    fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean)
    fun onConfigurationChanged(activity: Activity, newConfig: Configuration?)
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    fun onSaveInstanceState(activity: Activity, outState: Bundle?)
    fun onRestoreInstanceState(activity: Activity, savedInstanceState: Bundle?)

    /** True when a delegate took the back press. */
    fun shouldInterceptBackPressedEvent(activity: Activity): Boolean
}

open class BulletActivityWrapper(activity: Activity) : IBulletActivityWrapper {
    /**
     * Held weakly, so the wrapper doesn't keep a finished activity in memory; the activity
     * property reads null once it has been collected.
     */
    private val activityRef = java.lang.ref.WeakReference(activity)
    /**
     * Copy-on-write, so a delegate may register or unregister delegates during a dispatch. The
     * running dispatch keeps iterating its own snapshot.
     */
    private val delegates = java.util.concurrent.CopyOnWriteArrayList<IBulletActivityDelegate>()

    override val activity: Activity?
        get() = activityRef.get()

    override fun registerDelegate(delegate: IBulletActivityDelegate) {
        // Duplicates by equals are ignored, so a delegate gets each callback once.
        if (!delegates.contains(delegate)) delegates.add(delegate)
    }

    override fun unregisterDelegate(delegate: IBulletActivityDelegate) {
        delegates.remove(delegate)
    }

    /**
     * Each dispatch passes on the activity argument it was given, not the weakly held one.
     */
    override fun onCreate(activity: Activity, savedInstanceState: Bundle?) = delegates.forEach { it.onCreate(activity, savedInstanceState) }
    override fun onStart(activity: Activity) = delegates.forEach { it.onStart(activity) }
    override fun onResume(activity: Activity) = delegates.forEach { it.onResume(activity) }
    override fun onPause(activity: Activity) = delegates.forEach { it.onPause(activity) }
    override fun onStop(activity: Activity) = delegates.forEach { it.onStop(activity) }
    override fun onDestroy(activity: Activity) {
        // The list is emptied after dispatch, so the wrapper drops its delegates along with the
        // activity; later registrations start a new list.
        delegates.forEach { it.onDestroy(activity) }
        delegates.clear()
    }
    override fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean) = delegates.forEach { it.onWindowFocusChanged(activity, hasFocus) }
    override fun onConfigurationChanged(activity: Activity, newConfig: Configuration?) = delegates.forEach { it.onConfigurationChanged(activity, newConfig) }
    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) =
        delegates.forEach { it.onActivityResult(activity, requestCode, resultCode, data) }
    override fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
        delegates.forEach { it.onRequestPermissionsResult(activity, requestCode, permissions, grantResults) }
    override fun onSaveInstanceState(activity: Activity, outState: Bundle?) = delegates.forEach { it.onSaveInstanceState(activity, outState) }
    override fun onRestoreInstanceState(activity: Activity, savedInstanceState: Bundle?) =
        delegates.forEach { it.onRestoreInstanceState(activity, savedInstanceState) }

    /**
     * any stops at the first true: with [A, B], if A returns true, B is not asked. A YieldError
     * counts as false and the next delegate is asked; other throwables propagate to the caller.
     */
    override fun shouldInterceptBackPressedEvent(activity: Activity): Boolean = delegates.any {
        try {
            it.shouldInterceptBackPressedEvent(activity)
        } catch (e: YieldError) {
            false
        }
    }
}

/** An activity delegate that does nothing; subclasses pick their callbacks. */
open class BaseBulletActivityDelegate : IBulletActivityDelegate {
    override fun onCreate(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onResume(activity: Activity) {}
    override fun onPause(activity: Activity) {}
    override fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean) {}
    override fun onDestroy(activity: Activity) {}
    override fun onStop(activity: Activity) {}
    override fun onStart(activity: Activity) {}
    override fun onConfigurationChanged(activity: Activity, newConfig: Configuration?) {}
    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun onRequestPermissionsResult(activity: Activity?, requestCode: Int, permissions: Array<out String>?, grantResults: IntArray) {}
    override fun onSaveInstanceState(activity: Activity?, outState: Bundle?) {}
    override fun onRestoreInstanceState(activity: Activity?, savedInstanceState: Bundle?) {}
}

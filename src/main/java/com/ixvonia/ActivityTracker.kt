/*
 * Records the latest resumed activity weakly, so holding it does not keep the activity alive.
 */
package com.ixvonia

import android.app.Activity

import com.bytedance.apm.perf.memory.utils.SimpleActivityLifecycleCallbacks

import java.lang.ref.WeakReference

object ActivityTracker :SimpleActivityLifecycleCallbacks() {

    /** 当前的activity */
    private var currentActivityRef: WeakReference<Activity>? = null

    @JvmStatic
    fun getCurrentActivity(): Activity? = currentActivityRef?.get()

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        currentActivityRef = WeakReference(activity)
    }

}

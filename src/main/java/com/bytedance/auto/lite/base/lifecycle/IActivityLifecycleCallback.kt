/*
 * Listener that LifecycleMgr calls with the registered activity name, or ANY_ACTIVITY, together
 * with the event.
 */
package com.bytedance.auto.lite.base.lifecycle

import androidx.lifecycle.Lifecycle

interface IActivityLifecycleCallback {
    fun onLifecycle(activityName: String?, event: Lifecycle.Event)
}

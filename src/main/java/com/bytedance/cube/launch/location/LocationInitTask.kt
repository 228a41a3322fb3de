/*
 * At launch, run() only queues a lazy task with LazyInitTaskManager. The work happens later in
 * LocationLazyInitTask.init, which sets up LocationSDK and, when Preference.isGpsEnabled is true,
 * syncs a location and then searches its place from the sync callback.
 */
package com.bytedance.cube.launch.location

import android.app.Application
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.cube.launch.app.InitTask
import com.bytedance.cube.launch.lazyinit.BaseLazyInitTaskImpl
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager
import kotlin.coroutines.CoroutineContext

/**
 * Commits the location set-up as the lazy task "location" (a dependency of "aweme").
 */
class LocationInitTask(application: Application, coroutineContext: CoroutineContext) :
    InitTask(application, coroutineContext) {

    override fun run() {
        LogUtils.d(InitTask.TAG, "$TASK_NAME committer start")
        LazyInitTaskManager.addTask(LocationLazyInitTask(application))
    }

    private class LocationLazyInitTask(private val application: Application) :
        BaseLazyInitTaskImpl(LAZY_TASK_NAME) {

        override val priority: Int
            get() = 0

        override val mainThread: Boolean
            get() = false

        /**
         * The first location (and its place) is read only with the user's GPS consent.
         */
        override fun init(): Boolean {
            LocationSDK.init(application)
            if (Preference.isGpsEnabled) {
                // searchPoi reads the stored fix from LocationSDK, so it has to run inside the
                // callback, after the sync.
                LocationSDK.syncLocation { PoiManager.searchPoi() }
            }
            // Returns true even when GPS is off and no location is read.
            return true
        }
    }

    companion object {
        const val TASK_NAME = "LocationInitTask"
        const val LAZY_TASK_NAME = "location"
    }
}

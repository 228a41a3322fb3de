/*
 * Tracks every activity in the app through one registered ActivityLifecycleCallbacks object. It
 * logs each lifecycle step and passes it to callbacks registered per event and per activity class
 * name. The most recently resumed activity is held in current until it pauses, and the finish and
 * link-launch helpers act only on that activity. init must run before activities start for any
 * event to be seen.
 */
package com.bytedance.auto.lite.base.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.Lifecycle

import com.bytedance.auto.lite.base.util.AndroidUtils
import com.bytedance.auto.lite.base.util.LogUtils

object LifecycleMgr : Application.ActivityLifecycleCallbacks {
    /**
     * Registration key that makes a callback fire for every activity; those callbacks receive this
     * string instead of the real class name.
     */
    const val ANY_ACTIVITY = "Any"

    private const val TAG = "ActivityLifecycle"
    private const val PADDING_TOP_CD569 = 35

    /**
     * Keyed first by event, then by activity name (full class name or ANY_ACTIVITY); each list
     * keeps insertion order and accepts the same callback twice, which then runs twice.
     */
    private val callbacks = mutableMapOf<Lifecycle.Event, MutableMap<String, MutableList<IActivityLifecycleCallback>>>()

    /**
     * Set on resume and cleared on pause, so it is null whenever no activity of this app is
     * resumed.
     */
    private var current: Activity? = null

    /**
     * Returns the fully qualified class name; registrations must use this form, while the log
     * lines use the simple name.
     */
    private fun getNameByActivity(activity: Activity) = activity.javaClass.name

    private fun notifyLifecycle(activity: Activity, lifecycle: Lifecycle.Event) {
        // ANY_ACTIVITY listeners run before the class-specific ones; an event with no
        // registrations is skipped.
        callbacks[lifecycle]?.let { statedCallbacks ->
            statedCallbacks[ANY_ACTIVITY]?.forEach { it.onLifecycle(ANY_ACTIVITY, lifecycle) }
            val name = getNameByActivity(activity)
            statedCallbacks[name]?.forEach { it.onLifecycle(name, lifecycle) }
        }
    }

    /**
     * Does nothing unless the resumed activity's full class name matches exactly.
     */
    fun finishActivityByClassName(name: String) {
        current?.let { activity ->
            if (activity.javaClass.name == name) {
                activity.finish()
            }
        }
    }

    fun finishCurrentActivity() = current?.finish()

    fun getCurrentActivityName() = current?.let { getNameByActivity(it) }

    /**
     * Registration happens only when the app context is an Application; otherwise no lifecycle
     * events are tracked.
     */
    fun init() {
        val context = AndroidUtils.getAppContext()
        if (context is Application) {
            context.registerActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LogUtils.d(TAG, "${activity.javaClass.simpleName}.onCreate")
        notifyLifecycle(activity, Lifecycle.Event.ON_CREATE)

        // The padding is applied after the ON_CREATE listeners have already run.
        if (AndroidUtils.isCd569()) {
            activity.window.decorView.setPadding(0, PADDING_TOP_CD569, 0, 0)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        LogUtils.d(TAG, "${activity.javaClass.simpleName}.onStart")
        notifyLifecycle(activity, Lifecycle.Event.ON_START)
    }

    override fun onActivityResumed(activity: Activity) {
        LogUtils.d(TAG, "${activity.javaClass.simpleName}.onResume")
        // Assigned before notifying so ON_RESUME listeners already see this activity as current.
        current = activity
        notifyLifecycle(activity, Lifecycle.Event.ON_RESUME)

        if (AndroidUtils.isC211()) {
            activity.sendBroadcast(Intent().also {
                it.action = "com_fce_system_statusbar_hide"
            })
        }
    }

    override fun onActivityPaused(activity: Activity) {
        LogUtils.d(TAG, "${activity.javaClass.simpleName}.onPause")
        // Cleared before notifying, so ON_PAUSE listeners get null from getCurrentActivityName.
        current = null
        notifyLifecycle(activity, Lifecycle.Event.ON_PAUSE)
    }

    override fun onActivityStopped(activity: Activity) {
        LogUtils.d(TAG, "${activity.javaClass.simpleName}.onStop")
        notifyLifecycle(activity, Lifecycle.Event.ON_STOP)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        LogUtils.d(TAG, "${activity.javaClass.simpleName}.onDestroy")
        notifyLifecycle(activity, Lifecycle.Event.ON_DESTROY)
    }

    fun registerCallback(activityName: String, lifecycle: Lifecycle.Event, callback: IActivityLifecycleCallback) {
        // notifyLifecycle never dispatches ON_ANY, so registrations for it are dropped.
        if (lifecycle == Lifecycle.Event.ON_ANY) return
        var withLifecycle = callbacks[lifecycle]
        if (withLifecycle == null) {
            withLifecycle = mutableMapOf()
            callbacks[lifecycle] = withLifecycle
        }
        var withName = withLifecycle[activityName]
        if (withName == null) {
            withName = mutableListOf()
            withLifecycle[activityName] = withName
        }
        withName.add(callback)
    }

    /**
     * 使用 [link] 以 ACTION_VIEW 启动 Activity，[configure] 可在启动前调整 Intent
     */
    fun startActivityByLink(link: String, configure: ((Intent) -> Unit)? = null) {
        // Exceptions from configure or startActivity, such as no app handling the link, are caught
        // and logged instead of thrown.
        runCatching {
            current?.let { activity ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                if (configure != null) {
                    configure(intent)
                }
                activity.startActivity(intent)
            }

            LogUtils.d(TAG, "Start activity success, link: {$link}")
        }.onFailure {
            LogUtils.e(TAG, "Start activity failed, link: {$link}, error: $it")
        }
    }
}

/*
 * Keeps a list of created activities and forwards create, resume and pause events to TeaAgent once
 * AppLogManager reports it is initialized. While the privacy policy is not permitted, any new
 * activity that is neither the launcher activity nor a WebActivity is finished and replaced by a
 * deep link to the main screen. Every created activity also gets global padding on its decor view,
 * and the first pre-draw starts LazyInitTaskManager.onFirstFrameDraw. None of this happens until
 * init registers the callbacks.
 */
package com.bytedance.cube.launch.lifecycle

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.core.view.doOnPreDraw
import com.bytedance.auto.lite.base.R
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.cube.launch.app.UserPrivacyService
import com.bytedance.cube.launch.applog.AppLogManager
import com.bytedance.cube.launch.lazyinit.LazyInitTaskManager
import com.bytedance.cube.launch.lazyinit.LazyInitTaskScheduler
import com.bytedance.cube.launch.webview.WebActivity
import com.bytedance.news.common.service.manager.ServiceManager
import com.ss.android.common.applog.TeaAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
object LifecycleMgr : Application.ActivityLifecycleCallbacks {
    private const val TAG = "LifecycleMgr"
    /**
     * Holds strong references from onActivityCreated until onActivityDestroyed, and
     * finishAllActivity works on this list.
     */
    private val activityList = ArrayList<Activity>()
    private var current: Activity? = null

    /**
     * Set inside the pre-draw callback rather than when the callback is registered, so each
     * activity created before the first frame is drawn registers its own one-shot callback.
     */
    private var firstPreDrawCalled = false


    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LogUtils.d(TAG, "onActivityCreated: " + activity.localClassName)
        activityList.add(activity)

        if (AppLogManager.isInit) {
            TeaAgent.onActivityCreate(activity)
        }

        // The policy check runs after the activity has already been added to activityList, and the
        // activity stays there until its destroy callback.
        if (!isMainActivity(activity) && !isWebPage(activity) && !ServiceManager.getService(UserPrivacyService::class.java).isPolicyPermitted()) {
            activity.finish()
            val it = Intent(Intent.ACTION_VIEW, Uri.parse("byted://deeplink/main")).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(it)
        }

        val paddingStartResId = R.dimen.global_padding_left
        val paddingTopResId = R.dimen.global_padding_top
        val paddingBottomResId = R.dimen.global_padding_bottom
        // The right padding is always 0. The other three sizes are read from each activity's own
        // resources, so configuration-specific values apply.
        if (paddingStartResId != Resources.ID_NULL || paddingTopResId != Resources.ID_NULL
            || paddingBottomResId != Resources.ID_NULL) {
            val resources = activity.resources
            val decorView = activity.window.decorView
            decorView.setPadding(resources.getDimensionPixelSize(paddingStartResId),
                resources.getDimensionPixelSize(paddingTopResId),
                0,
                resources.getDimensionPixelSize(paddingBottomResId))
        }
        if (!firstPreDrawCalled) {
            activity.window.decorView.doOnPreDraw {
                LogUtils.d(LazyInitTaskScheduler.TAG, "onPreDraw one shot $activity")
                // onFirstFrameDraw is launched on the main dispatcher instead of running inside
                // the pre-draw pass. It is told whether the activity being drawn is the launcher
                // one.
                CoroutineScope(Dispatchers.Main).launch {
                    LazyInitTaskManager.onFirstFrameDraw(isMainActivity(activity))
                }
                firstPreDrawCalled = true
            }
        }
    }

    fun finishAllActivity() {
        LogUtils.d(TAG, "finishAllActivity()")
        // finish() only asks the activity to finish, so entries leave the list later through
        // onActivityDestroyed, not during this loop.
        activityList.forEach {
            it.finish()
        }
    }

    /**
     * Compares the activity's class with the MAIN/LAUNCHER activities declared in its own package.
     * For example, it returns true when the class canonical name equals one entry's
     * activityInfo.name. It returns false for any other class, and also when the package declares
     * no launcher entry.
     */
    fun isMainActivity(activity: Activity): Boolean {
        val it = Intent(Intent.ACTION_MAIN)
        it.addCategory(Intent.CATEGORY_LAUNCHER)
        it.setPackage(activity.packageName)
        val manager = activity.packageManager
        val results = manager.queryIntentActivities(it, 0)
        if (results.isEmpty()) {
            return false
        }
        for (ri in results) {
            if (ri.activityInfo.name == activity::class.java.canonicalName) {
                return true
            }
        }
        return false
    }

    private fun isWebPage(activity: Activity): Boolean {
        return activity is WebActivity
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityList.remove(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (AppLogManager.isInit) {
            TeaAgent.onPause(activity, activity.javaClass.simpleName, activity.hashCode())
        }
        // Cleared on every pause, so resumedActivity is null between one activity pausing and the
        // next one resuming.
        current = null
    }

    override fun onActivityResumed(activity: Activity) {
        current = activity
        if (AppLogManager.isInit) {
            TeaAgent.onResume(activity, activity.javaClass.simpleName, activity.hashCode())
        }
    }

    val resumedActivity get() = current

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}

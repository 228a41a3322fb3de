/*
 * Base handler that gives subclasses a guarded way to start an activity and a no-op
 * onHandleFinished. AdRouterTask sets context and params before each use, and reading either
 * lateinit field before then throws.
 */
package com.bytedance.ies.android.base.runtime.router.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.bytedance.ies.android.base.runtime.router.AdRouterParams

/**
 * 简单的实现，默认启动activity能力
 */
abstract class AbsAdRouterHandler : IAdRouterHandler {

    lateinit var context: Context
    lateinit var params: AdRouterParams

    /**
     * activity start启动
     */
    fun startActivitySafely(context: Context?, intent: Intent?): Boolean {
        if (context != null && intent != null) {
            if (context !is Activity) {
                // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an
                // activity, and the flag is added to the caller's own intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return try {
                context.startActivity(intent)
                true
            } catch (e: Throwable) {
                Log.e("AbsAdRouterHandler", "startActivitySafely failed", e)
                false
            }
        }
        return false
    }

    override fun onHandleFinished(handled: Boolean, params: AdRouterParams) {
    }
}

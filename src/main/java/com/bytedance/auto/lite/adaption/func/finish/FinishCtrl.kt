/*
 * Closes pages on request by mapping each close action to the class name of the activity
 * registered for it. When that action is broadcast, the currently resumed activity is finished
 * only if its class name matches the mapping. init() registers for the three FinishOrderSupplier
 * close actions. registerFinishCtrl adds the mapping for an action or replaces the existing one.
 */
package com.bytedance.auto.lite.adaption.func.finish

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.bytedance.cube.launch.lifecycle.LifecycleMgr
import com.bytedance.auto.lite.base.util.AndroidUtils

object FinishCtrl {

    private const val TAG = "FinishCtrl"

    private val targets = mutableMapOf<String, String>()

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.action?.let { act ->
                val t = targets[act]
                // If the action has no mapping, t is null. It then matches only when no activity
                // is resumed, and in that case the finish call below has nothing to act on.
                if (t == LifecycleMgr.resumedActivity?.javaClass?.name) {
                    LifecycleMgr.resumedActivity?.finish()
                }
            }
        }
    }

    fun init() {
        AndroidUtils.getAppContext().registerReceiver(receiver, IntentFilter().apply {
            addAction(FinishOrderSupplier.ACT_AUDIO_CLOSE)
            addAction(FinishOrderSupplier.ACT_VIDEO_CLOSE)
            addAction(FinishOrderSupplier.ACT_LONG_VIDEO_CLOSE)
        })
    }

    /**
     * 注册 --> 监听来自 每个页面 关闭 广播
     *
     * action -- 来源于: [FinishOrderSupplier.ACT_AUDIO_CLOSE]
     *      [FinishOrderSupplier.ACT_VIDEO_CLOSE]
     *      [FinishOrderSupplier.ACT_LONG_VIDEO_CLOSE]
     * a -- 当前页面
     */
    fun registerFinishCtrl(action: String, a: Activity) {
        val parentName = a.javaClass.name
        // Only the class name is kept, not the Activity. A later registration for the same action
        // overwrites this one.
        targets[action] = parentName
    }
}

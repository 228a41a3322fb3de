/*
 * Test config whose speed is set by broadcast. Limiting is always enabled, it activates above 7
 * and releases below 5, and speed starts at 8, so the first sync or poll turns the limit on. A
 * set_driving_speed_value broadcast replaces the speed with its float test_speed extra. The
 * receiver is registered in the object's init block, so it runs on first access, for example when
 * LimitImplFactory returns this object.
 */
package com.bytedance.auto.lite.adaption.func.limit

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.bytedance.auto.lite.base.util.AndroidUtils
import com.bytedance.auto.lite.base.util.LogUtils

/**
 * Mock 测试用
 */
@SuppressLint("StaticFieldLeak")
object DefaultMockLimitImpl : ILimitConfig {

    private const val TAG = "DefaultMockLimitImpl"
    private const val ACTION_DRIVING_SPEED_VALUE = "set_driving_speed_value"

    private const val KEY_TEST_SPEED = "test_speed"


    private const val SPEED_LIMIT_ACTIVATE = 7f
    private const val SPEED_LIMIT_RELEASE = 5f


    private var mTestDrivingSpeed = 8f

    override fun enableLimit(): Boolean = true

    override val speed: Float
        get() = mTestDrivingSpeed

    override val speedLimitActivate: Float
        get() = SPEED_LIMIT_ACTIVATE

    override val speedLimitRelease: Float
        get() = SPEED_LIMIT_RELEASE

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let { i ->
                when (i.action) {
                    ACTION_DRIVING_SPEED_VALUE -> {
                        // A broadcast without the extra sets the speed to 8 (the activate
                        // threshold plus one), which activates the limit.
                        with(i.getFloatExtra(KEY_TEST_SPEED, SPEED_LIMIT_ACTIVATE + 1)) {
                            LogUtils.d(TAG, "Speed has been set to $this km/h")
                            mTestDrivingSpeed = this
                        }
                    }
                }
            }
        }
    }

    init {
        AndroidUtils.getAppContext().registerReceiver(receiver, IntentFilter().apply {
            addAction(ACTION_DRIVING_SPEED_VALUE)
        })
    }
}

/*
 * Supplies the Changan driving limit: whether it is on, read from a system setting, the current
 * speed, read through b.e().f, and fixed activate and release thresholds. ChanganVehicle compares
 * the speed against the activate value.
 */
package com.bytedance.auto.lite.adaption.manufacturer.changan

import android.provider.Settings

import com.bytedance.auto.lite.adaption.func.limit.ILimitConfig
import com.bytedance.auto.lite.base.util.AndroidUtils
import com.bytedance.auto.lite.base.util.LogUtils

import g.f.a.a.a.b.b

/**
 * Changan 车机限制配置类
 */
object ChanganLimitConfig : ILimitConfig {

    private const val TAG = "ChanganLimitConfig"

    private const val KEY_LIMIT_ENABLED = "FCE_DRIVING_STATUS"

    private const val SPEED_LIMIT_ACTIVATE = 7F
    /**
     * Release sits 2 below activate, so 7 gives 5.
     */
    private const val SPEED_LIMIT_RELEASE = SPEED_LIMIT_ACTIVATE - 2F

    /**
     * 限制功能是否需要启用
     *
     * <p>
     * 条件：
     * KEY_LIMIT_ENABLED == 0 时启用，出错时不启用
     */
    override fun enableLimit(): Boolean {
        return try {
            AndroidUtils.getAppContext().let {
                // A missing setting defaults to 0, which counts as enabled.
                Settings.System.getInt(it.contentResolver, KEY_LIMIT_ENABLED, 0) == 0
            }.also {
                LogUtils.d(TAG, "Fetch limit enable result: $it")
            }
        } catch (throwable: Throwable) {
            LogUtils.e(TAG, "Fetch limit enable error: $throwable")
            // On error the limit is reported as off, not on.
            false
        }
    }

    override fun getSpeedLimitActivate(): Float {
        return SPEED_LIMIT_ACTIVATE
    }

    override fun getSpeedLimitRelease(): Float {
        return SPEED_LIMIT_RELEASE
    }

    override fun getSpeed(): Float {
        return try {
            (b.e().f(291504647, 0).b() as Float).also {
                LogUtils.d(TAG, "Fetch speed result: $it")
            }
        } catch (throwable: Throwable) {
            // Any failure, including a value that is not a Float, yields a speed of 0.
            LogUtils.e(TAG, "Fetch speed error: $throwable")
            0f
        }
    }
}

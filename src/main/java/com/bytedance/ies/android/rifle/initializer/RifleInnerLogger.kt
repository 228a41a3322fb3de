/*
 * Forwards the framework's internal log calls to RifleLogger: levels V, I, D and W go out at debug
 * under the "Bullet" tag, E at error, and rejections at error with their throwable.
 */
package com.bytedance.ies.android.rifle.initializer

import com.bytedance.ies.android.rifle.utils.RifleLogger
import com.bytedance.ies.bullet.core.kit.IBulletInnerLogger
import com.bytedance.ies.bullet.core.kit.LogLevel

class RifleInnerLogger: IBulletInnerLogger.Base() {

    override fun onLog(msg: String, level: LogLevel) {
        when (level) {
            LogLevel.V,
            LogLevel.I,
            LogLevel.D,
            LogLevel.W -> RifleLogger.d("Bullet", msg)

            LogLevel.E -> RifleLogger.e("Bullet", msg)
        }
    }

    override fun onReject(e: Throwable, message: String?) {
        RifleLogger.e("BulletReject", message ?: "", e)
    }
}

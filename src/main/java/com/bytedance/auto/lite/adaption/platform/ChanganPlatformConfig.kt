/*
 * Reports platform capabilities. Shooting support is a fresh isFunctionConfig query on the
 * captureBitX and captureBitY pair on every read. Unbinding falls back to the interface default.
 */
package com.bytedance.auto.lite.adaption.platform

import android.content.Context
import com.bytedance.auto.lite.adaption.common.IPlatformConfig
import com.beltenor.serversdk.config.ConfigManager

class ChanganPlatformConfig(
    private val context: Context
) : IPlatformConfig {

    // 拍摄能力配置位
    private val captureBitX = 49
    private val captureBitY = 7

    override val isSupportShooting: Boolean
        get() = ConfigManager.getInstance(context).isFunctionConfig(captureBitX, captureBitY)

    override val isSupportUnbindCarAccount: Boolean
        get() = super.isSupportUnbindCarAccount

}

/*
 * Default platform config, with shooting support always reported as enabled.
 */
package com.bytedance.auto.lite.adaption.platform

import com.bytedance.auto.lite.adaption.common.IPlatformConfig

object DefaultPlatformConfig : IPlatformConfig {
    override val isSupportShooting: Boolean
        get() = true
}

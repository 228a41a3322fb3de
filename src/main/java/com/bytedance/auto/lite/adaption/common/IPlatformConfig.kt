/*
 * Platform capability flags; unbinding a car account defaults to unsupported.
 */
package com.bytedance.auto.lite.adaption.common

interface IPlatformConfig {
    //车机是否支持照相
    val isSupportShooting: Boolean

    /**
     * 车机平台是否支持解绑车机账号
     */
    val isSupportUnbindCarAccount: Boolean get() = false
}

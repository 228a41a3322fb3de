/*
 * Chooses the limit config by build channel: none for "gac", ChanganLimitConfig for "changa", and
 * the mock for any other channel.
 */
package com.bytedance.auto.lite.adaption.func.limit

import com.bytedance.auto.lite.adaption.manufacturer.changan.ChanganLimitConfig
import com.bytedance.auto.lite.base.util.AndroidUtils

object LimitImplFactory {
    fun get(): ILimitConfig? = when (AndroidUtils.getChannel()) {
        "gac" -> null
        "changa" -> ChanganLimitConfig
        else -> DefaultMockLimitImpl
    }

}

/*
 * Gives back a new CheckItem for DefaultSingleFlagProvider.create. The class is named by a string,
 * so this code holds no compile-time reference to it.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object HwDecodeDefaultCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "TTPlayer硬件解码开关默认值",
                "com.ss.android.ugc.aweme.setting.type.DefaultSingleFlagProvider",
                "create")
    }
}

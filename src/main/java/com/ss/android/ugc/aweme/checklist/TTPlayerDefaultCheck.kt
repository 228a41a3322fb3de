/*
 * Builds a CheckItem for DefaultCarBrandFlagProvider.create. It is one of three checks here that
 * each name a provider's create method.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object TTPlayerDefaultCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "TTPlayer开关默认值",
                "com.ss.android.ugc.aweme.setting.type.DefaultCarBrandFlagProvider",
                "create")
    }
}

/*
 * Each call builds a CheckItem for DefaultAnyOfFiveFlagsProvider.create, given as a class-name
 * string and a method-name string.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object TempAbStrategyCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "临时Ab策略",
                "com.ss.android.ugc.aweme.setting.type.DefaultAnyOfFiveFlagsProvider",
                "create")
    }
}

/*
 * Pairs its label with the layoutResId member of CarPlayFeedProviderImpl, with both the class and
 * the member given as plain strings.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object LayoutResIdCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
                "火山车娱v2宽屏Feed流viewholder layout注入区分",
                "com.ss.android.ugc.aweme.carfeed.impl.CarPlayFeedProviderImpl",
                "layoutResId")
    }
}

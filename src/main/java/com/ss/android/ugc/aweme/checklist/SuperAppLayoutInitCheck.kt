package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

/**
 * Covers layout injection for every wide-screen layout, hooked at SuperAppApplication.init.
 */
internal object SuperAppLayoutInitCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        // Class referenced by name only, it is not linked into this module.
        return CheckItem(
                "火山车娱v2宽屏所有layout注入区分",
                "com.ss.android.ugc.aweme.carplay.main.superapp.SuperAppApplication",
                "init")
    }
}

/*
 * Yields a new CheckItem on every call that pairs its label with the getResources method of
 * SplashActivity.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object Bux06SplashDensityCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "BUX06 设置densityForBux06Splash",
                "com.ss.android.ugc.aweme.splash.SplashActivity",
                "getResources")
    }
}

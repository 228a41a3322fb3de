/*
 * Builds a CheckItem for SplashActivity.onResume. Bux06SplashDensityCheck names getResources in
 * the same activity under a different label.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object SplashWindowBackgroundCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "BUX06 SplashActivity windowBackground 不能正常显示，延迟可以",
                "com.ss.android.ugc.aweme.splash.SplashActivity",
                "onResume")
    }
}

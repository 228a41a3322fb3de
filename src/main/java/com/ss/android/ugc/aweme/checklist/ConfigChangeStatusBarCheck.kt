/*
 * Each call builds a CheckItem that names NightModeManager.onConfigurationChanged, given as a
 * class-name string and a method-name string.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object ConfigChangeStatusBarCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "bux10 onConfigurationChanged检测系统深浅变化，更改状态栏颜色",
                "com.ss.android.ugc.aweme.app.NightModeManager",
                "onConfigurationChanged")
    }
}

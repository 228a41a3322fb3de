/*
 * Each invocation builds a CheckItem naming DayNightModeHelper.updateStatusBarColor, given as a
 * fully qualified class string.
 */
package com.ss.android.ugc.aweme.checklist

object StatusBarColorCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "处理greatWallBux10下，系统切到浅色模式后状态栏颜色异常问题",
            "com.ss.android.ugc.aweme.app.DayNightModeHelper",
            "updateStatusBarColor"
        )
    }
}

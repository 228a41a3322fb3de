/*
 * Builds a CheckItem naming CarPlayUserProfileActivity.finish, and shares its label text with the
 * music detail exit check.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object CarPlayProfileExitCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "火山车娱 退出之后不需要进行重新吊起抖音App",
                "com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity",
                "finish")
    }
}

/*
 * Builds a CheckItem for AwemeApplication.checkAndDoInitApp, the same target as AppInitCheck but
 * under a label that carries a _wide suffix.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object WideAppInitCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "supperapp_v2_wide Application初始化",
                "com.ss.android.ugc.aweme.app.AwemeApplication",
                "checkAndDoInitApp")
    }
}

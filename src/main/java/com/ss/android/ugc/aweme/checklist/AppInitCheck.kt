/*
 * Each call builds a new CheckItem naming AwemeApplication.checkAndDoInitApp, with the class and
 * method given as plain strings.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object AppInitCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "supperapp_v2 Application初始化",
                "com.ss.android.ugc.aweme.app.AwemeApplication",
                "checkAndDoInitApp")
    }
}

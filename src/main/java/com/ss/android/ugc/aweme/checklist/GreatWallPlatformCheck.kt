/*
 * On each call, builds a CheckItem that names CarModelDetector.isGreatWallBuxPlatform as the
 * method to check.
 */
package com.ss.android.ugc.aweme.checklist


object GreatWallPlatformCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "判断greatWallBux的Platform级Flavor",
            "com.ss.android.ugc.aweme.app.flavor.CarModelDetector",
            "isGreatWallBuxPlatform"
        )
    }
}

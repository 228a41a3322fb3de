package com.ss.android.ugc.aweme.checklist

import com.ss.android.ugc.aweme.app.flavor.CarModelDetector

/**
 * Check item for isGreatWallBuxPlatform, with the class taken by reference.
 */
object GreatWallPlatformCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "判断greatWallBux的Platform级Flavor",
            CarModelDetector::class.java.name,
            "isGreatWallBuxPlatform"
        )
    }
}

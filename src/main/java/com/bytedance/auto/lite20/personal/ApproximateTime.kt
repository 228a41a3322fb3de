package com.bytedance.auto.lite20.personal

/**
 * Day bucket produced by approximateReleaseTime, with days counted in the device's local time
 * zone.
 */
enum class ApproximateTime {
    /**今天*/
    TODAY,
    /**昨天*/
    YESTERDAY,
    /**更早*/
    EARLIER
}

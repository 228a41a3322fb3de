/*
 * Groups event names, parameter keys and parameter values as string constants under the nested
 * objects Event, Key and Value.
 */
package com.bytedance.ies.android.rifle.monitor

object RifleMonitorConstants {
    object Event {
        const val H5_LEAVE_DETAIL = "h5_leave_detail"
        const val H5_STAY_TIME = "h5_stay_time"
        const val AD_WAP_STAT = "ad_wap_stat"
    }

    object Key {
        const val METHOD = "method"
        const val DURATION = "duration"
    }

    object Value {
        const val CLICK_BUTTON = "click_button"
    }
}

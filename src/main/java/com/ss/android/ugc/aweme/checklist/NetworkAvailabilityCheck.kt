/*
 * Uses the same description as NetworkAvailabilityBCheck, but names a NetworkUtils class from a
 * different package, written as a literal string.
 */
package com.ss.android.ugc.aweme.checklist

object NetworkAvailabilityCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "检查网络可用性",
            "com.ss.android.common.util.NetworkUtils",
            "com_ss_android_common_util_NetworkUtils_com_ss_android_ugc_aweme_lancet_NetworkLancet_isNetworkAvailable"
        )
    }
}

/*
 * Returns a CheckItem whose class name comes from the imported NetworkUtils reference and whose
 * method name is written as one long literal string.
 */
package com.ss.android.ugc.aweme.checklist

import com.bytedance.common.utility.NetworkUtils

object NetworkAvailabilityBCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "检查网络可用性",
            NetworkUtils::class.java.name,
            "com_bytedance_common_utility_NetworkUtils_com_ss_android_ugc_aweme_lancet_NetworkLancet_isNetworkAvailableB"
        )
    }
}

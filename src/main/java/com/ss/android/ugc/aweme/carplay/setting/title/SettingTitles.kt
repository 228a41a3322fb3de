/*
 * Turns numeric settings-item ids into localized title strings taken from the app's string
 * resources.
 */
package com.ss.android.ugc.aweme.carplay.setting.title

import android.content.Context

import com.ss.android.ugc.aweme.R

object SettingTitles {

    @JvmStatic
    fun getTitle(id: Int, context: Context): String = when (id) {
        1 -> context.resources.getString(R.string.account_safety)
        2 -> context.resources.getString(R.string.general_setting)
        3 -> context.resources.getString(R.string.community_regulation)
        4 -> context.resources.getString(R.string.protocol)
        5 -> context.resources.getString(R.string.privacy_policy)
        6 -> context.resources.getString(R.string.about)
        7 -> context.resources.getString(R.string.clear_cache)
        8 -> context.resources.getString(R.string.flow_statistic)
        10 -> context.resources.getString(R.string.challenge)
        11 -> context.resources.getString(R.string.business_certificate)
        12 -> context.resources.getString(R.string.sticker)
        13 -> context.resources.getString(R.string.video_report)
        else -> ""
    }
}

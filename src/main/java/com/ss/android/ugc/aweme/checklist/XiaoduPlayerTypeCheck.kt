/*
 * Gives back a CheckItem for TTPlayerSettings.isTTPlayerEnable, the same target that
 * TmallPlayerTypeCheck names under a different label.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object XiaoduPlayerTypeCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "xiaodu渠道播放器类型下发settings为：xiaodu_player_type",
                "com.ss.android.ugc.aweme.player.TTPlayerSettings",
                "isTTPlayerEnable")
    }
}

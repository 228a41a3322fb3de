/*
 * Builds a CheckItem for TTPlayerSettings.isTTPlayerEnable. XiaoduPlayerTypeCheck names this same
 * method under a different label.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object TmallPlayerTypeCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "tmall渠道播放器类型下发settings为：tmall_player_type",
                "com.ss.android.ugc.aweme.player.TTPlayerSettings",
                "isTTPlayerEnable")
    }
}

/*
 * Gives back a new CheckItem on each call, naming the invoke method of the class
 * TTVideoPlayer$configure$1.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object PlayerStatsDisableCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem =
            CheckItem("sdk关闭播放器埋点上报", "com.ss.android.ugc.aweme.player.exo.TTVideoPlayer" + "\$configure\$1", "invoke")
}

/*
 * Builds a CheckItem naming CarPlayMusicDetailActivity.finish. CarPlayProfileExitCheck uses the
 * same label text for a different activity.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object CarPlayMusicExitCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "火山车娱 退出之后不需要进行重新吊起抖音App",
                "com.ss.android.ugc.aweme.carplay.music.CarPlayMusicDetailActivity",
                "finish")
    }
}

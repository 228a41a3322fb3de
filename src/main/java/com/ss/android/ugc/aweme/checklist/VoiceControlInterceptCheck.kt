/*
 * Gives back a new CheckItem naming VoiceControlDispatcher.interceptCommand. The object holds no
 * state, so repeated calls always yield the same strings.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object VoiceControlInterceptCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "是否支持语音控制判断",
                "com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceControlDispatcher",
                "interceptCommand")
    }
}

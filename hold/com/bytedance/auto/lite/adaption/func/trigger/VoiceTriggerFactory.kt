/*
 * Picks the voice trigger attachment for the current channel and device. It returns the
 * ChanganC211 attachment for channel "changa" on a C211 device, and null, meaning no attachment,
 * in every other case.
 */
package com.bytedance.auto.lite.adaption.func.trigger

import com.bytedance.auto.lite.adaption.manufacturer.changan.ChanganC211VoiceTriggerAttachment
import com.bytedance.auto.lite.base.util.AndroidUtils

object VoiceTriggerFactory {

    fun get(): IVoiceTriggerAttachment? {
        return when (AndroidUtils.getChannel()) {
            "changa" -> {
                if (AndroidUtils.isC211()) {
                    ChanganC211VoiceTriggerAttachment
                } else {
                    null
                }
            }
            else -> null
        }
    }

}

/*
 * Returns the voice-engine boolean resource, read afresh from the application's resources on every
 * call.
 */
package com.bytedance.auto.lite.capture.record.ui

import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.capture.R

internal object CaptureViewModelTencentVoiceEngine : Function0<Boolean> {
    override fun invoke(): Boolean = AUtils.application.resources.getBoolean(R.bool.voice_engine_use_tencent_dingdong)
}

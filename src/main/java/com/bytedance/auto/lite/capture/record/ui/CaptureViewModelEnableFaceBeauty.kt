/*
 * Maps VeConf's face-beauty flag to a visibility: VISIBLE when on, otherwise INVISIBLE, which
 * keeps the view's layout space.
 */
package com.bytedance.auto.lite.capture.record.ui

import android.view.View
import com.bytedance.auto.lite.capture.record.core.VeConf

internal object CaptureViewModelEnableFaceBeauty : Function0<Int> {
    override fun invoke(): Int = if (VeConf.enableFaceBeauty) View.VISIBLE else View.INVISIBLE
}

/*
 * Turns VeConf's switch-camera flag into VISIBLE or GONE; unlike INVISIBLE, GONE frees the view's
 * layout space.
 */
package com.bytedance.auto.lite.capture.record.ui

import android.view.View
import com.bytedance.auto.lite.capture.record.core.VeConf

internal object CaptureViewModelEnableSwitchCam : Function0<Int> {
    override fun invoke(): Int = if (VeConf.enableSwitchCam) View.VISIBLE else View.GONE
}

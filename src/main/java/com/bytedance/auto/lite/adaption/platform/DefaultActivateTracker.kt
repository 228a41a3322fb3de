/*
 * Always allows device activation and ignores the activation-success callback.
 */
package com.bytedance.auto.lite.adaption.platform

import com.bytedance.auto.lite.adaption.common.IActivateTracker

class DefaultActivateTracker : IActivateTracker {
    override fun shouldActivateDevice(): Boolean {
        return true
    }

    override fun onActivateSuccess() {

    }
}

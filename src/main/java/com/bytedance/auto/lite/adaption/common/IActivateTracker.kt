/*
 * Lets a platform decide whether device activation runs and learn when it succeeds.
 */
package com.bytedance.auto.lite.adaption.common

interface IActivateTracker {

    fun shouldActivateDevice(): Boolean

    fun onActivateSuccess()
}

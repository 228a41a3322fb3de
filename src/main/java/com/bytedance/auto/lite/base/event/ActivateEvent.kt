/*
 * Carries a single success flag as the outcome of an activation.
 */
package com.bytedance.auto.lite.base.event

data class ActivateEvent(val result: Boolean)

/*
 * Carries the key code of a released key as an event.
 */
package com.bytedance.auto.lite.base.event

data class KeyUpEvent(val keyCode: Int)

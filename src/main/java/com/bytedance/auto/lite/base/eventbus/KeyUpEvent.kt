/*
 * Data class with a single key code; equality and hashing compare only that code.
 */
package com.bytedance.auto.lite.base.eventbus

data class KeyUpEvent(val keyCode: Int)

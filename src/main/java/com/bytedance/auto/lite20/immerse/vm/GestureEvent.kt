/*
 * Names a horizontal gesture direction: left, right, or none.
 */
package com.bytedance.auto.lite20.immerse.vm

enum class GestureEvent {
    GestureMoveLeft,
    GestureMoveRight,
    GestureMoveNone
}

/*
 * Display modes that a transition controller switches between.
 */
package com.bytedance.auto.lite20.immerse.transition

enum class OptionState {
    FULL,SIMPLE,IMMERSE
}

/*
 * Distinguishes video from audio with two constants, VIDEO and AUDIO.
 */
package com.bytedance.auto.lite20.uishell.data

enum class MediaType {
    VIDEO,
    AUDIO
}

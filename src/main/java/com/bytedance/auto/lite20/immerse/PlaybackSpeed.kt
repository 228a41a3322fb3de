/*
 * Lists the selectable playback speeds, each pairing a display label returned by toString with the
 * multiplier returned by getValue.
 */
package com.bytedance.auto.lite20.immerse

enum class PlaybackSpeed(private val speedStr: String, private val speedValue: Float) {
    SPEED_A_HALF("0.5x", 0.5F),
    SPEED_THREE_QUARTER("0.75x", 0.75F),
    SPEED_NORMAL("1.0x", 1.0F),
    SPEED_ONE_AND_A_QUARTER("1.25x", 1.25F),
    SPEED_ONE_AND_A_HALF("1.5x", 1.5F),
    SPEED_DOUBLE("2.0x", 2.0F);

    fun getValue() = speedValue

    override fun toString() = speedStr
}

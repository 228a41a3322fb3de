/*
 * Media type codes returned by the repositories, plus two grid size values.
 */
package com.bytedance.auto.lite.author.data

object Constants {
    const val TYPE_VIDEO = 0
    const val TYPE_SHORT_VIDEO = 1
    const val TYPE_AUDIO = 2
    const val SHORT_VIDEO_GRID_SIZE_IN_PORTRAIT = 3
    const val SHORT_VIDEO_GRID_SIZE = 4
}

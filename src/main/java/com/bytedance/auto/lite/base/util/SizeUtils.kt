/*
 * Formats a byte count as a readable string in 1024-based units, picking the largest unit the
 * value reaches and rounding half up.
 */
package com.bytedance.auto.lite.base.util

import java.math.RoundingMode
import java.text.DecimalFormat

const val SCALE = 1024L
const val KB = 1 * SCALE
const val MB = KB * SCALE
const val GB = MB * SCALE
const val TB = GB * SCALE
const val PB = TB * SCALE

private val FORMAT_2 = DecimalFormat("0.##").apply {
    roundingMode = RoundingMode.HALF_UP
}

private val FORMAT_1 = DecimalFormat("0.#").apply {
    roundingMode = RoundingMode.HALF_UP
}

/**
 * Example: 1536 reaches KB but not MB, so it becomes 1.5 KB; anything under 1024 prints as plain
 * bytes.
 */
fun Long.formatAsSize(scale: Int = 2): String {
    return when {
        this >= PB -> getSizeString(PB, scale) + " PB"
        this >= TB -> getSizeString(TB, scale) + " TB"
        this >= GB -> getSizeString(GB, scale) + " GB"
        this >= MB -> getSizeString(MB, scale) + " MB"
        this >= KB -> getSizeString(KB, scale) + " KB"
        else -> "$this B"
    }
}

private fun Long.getSizeString(sizeUnit: Long, scale: Int): String {
    return when {
        // Scales above 2 still get two decimals; zero or a negative scale truncates by integer
        // division.
        scale >= 2 -> FORMAT_2.format(this / sizeUnit.toDouble())
        scale > 0 -> FORMAT_1.format(this / sizeUnit.toDouble())
        else -> (this / sizeUnit).toString()
    }
}

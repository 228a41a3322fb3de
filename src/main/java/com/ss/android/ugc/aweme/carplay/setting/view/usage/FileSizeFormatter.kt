/*
 * Formats a byte count as readable text: plain bytes under 1024, otherwise scaled by the largest
 * power of 1024 not above it.
 */
package com.ss.android.ugc.aweme.carplay.setting.view.usage

import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

object FileSizeFormatter {
    @JvmStatic
    fun format(bytes: Long): String {
        return if (bytes < 1024) {
            "$bytes B"
        } else {
            // For 1536 bytes the log ratio truncates to 1, picking K and giving 1.5 KB.
            val logValue = (ln(bytes.toDouble()) / ln(1024.0)).toInt()
            val unit = "KMGTPE"[logValue - 1].toString()
            String.format(Locale.getDefault(), "%.1f %sB", bytes / 1024.0.pow(logValue.toDouble()), unit)
        }
    }
}

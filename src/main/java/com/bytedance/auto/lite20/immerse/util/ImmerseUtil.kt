/*
 * Two helpers for the immersive screen. One snapshots a laid-out ImageView into a bitmap on the IO
 * dispatcher. The other builds a "current / total" time label whose two parts get different
 * colors.
 */
package com.bytedance.auto.lite20.immerse.util

import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite20.immerse.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ImageView.drawViewToBitmap(): Bitmap? {
    return withContext(Dispatchers.IO) {
        // This returns null when the view has no layout yet, because drawToBitmap needs a measured
        // size.
        return@withContext if (isLaidOut) {
            drawToBitmap()
        } else {
            null
        }
    }
}

fun formatFastForward(currentTime: Int, duration: Int): SpannableString {
    val currentFormatTime = TimeUtils.formatMS(currentTime)
    val formatDuration = TimeUtils.formatMS(duration)
    val application = AUtils.application
    return SpannableString("$currentFormatTime / $formatDuration").apply {
        setSpan(
            ForegroundColorSpan(
                application.getColor(R.color.base_white_90)
            ), 0, currentFormatTime.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // The second span starts where the current time ends, so it covers " / " plus the
        // duration. For example, with a 5-character current time, the spans are 0..5 and 5..end.
        setSpan(
            ForegroundColorSpan(application.getColor(R.color.immerse_gray_duration)),
            currentFormatTime.length,
            length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
    }
}

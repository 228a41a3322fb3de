/*
 * Forwards resize-coordinate requests to whatever VideoResizeListener sits in the shared listener
 * field, and returns null when none is set. The listener supplies the coordinates and the validity
 * check. Its default getAspectRatio returns width divided by height, or 1 with an error log when
 * either side is not positive.
 */
package com.ss.android.ugc.aweme.carplay

import com.bytedance.common.utility.Logger

object VideoResizeHelper {
    @JvmField
    var listener: VideoResizeListener? = null

    @JvmStatic
    fun getResizeCoordinates(
        width: Int,
        height: Int,
        dstWidth: Int,
        dstHeight: Int
    ): List<Int>? {
        return listener?.getResizeCoordinates(width, height, dstWidth, dstHeight)
    }

    interface VideoResizeListener {
        fun getResizeCoordinates(
            width: Int,
            height: Int,
            dstWidth: Int,
            dstHeight: Int
        ): List<Int>

        fun isResizeValid(
            width: Int,
            height: Int,
            dstWidth: Int,
            dstHeight: Int
        ): Boolean

        fun getAspectRatio(
            width: Int,
            height: Int
        ): Float {
            return if (width > 0 && height > 0) {
                // For example, 1920 by 1080 gives about 1.78. Float division keeps the fraction
                // that Int division would drop.
                width.toFloat() / height
            } else {
                Logger.e(
                    "VideoResizeListener",
                    "getAspectRatio: width: $width, height: $height, width or height should not less than 0"
                )
                1f
            }
        }
    }
}

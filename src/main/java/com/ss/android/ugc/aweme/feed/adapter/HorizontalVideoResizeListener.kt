/*
 * Decides whether a horizontal video may be rescaled into its container, and computes the rescaled
 * size as a two-element [width, height] list. isResizeValid scales the video to the container's
 * width. It accepts the result only when some vertical gap remains but that gap is no more than a
 * fifth of the container height. getResizeCoordinates fits the video inside the container by
 * matching whichever side is tighter. Both methods depend on getAspectRatio, which here just uses
 * the interface default.
 */
package com.ss.android.ugc.aweme.feed.adapter

import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.carplay.VideoResizeHelper

class HorizontalVideoResizeListener : VideoResizeHelper.VideoResizeListener {

    override fun getAspectRatio(videoWidth: Int, videoHeight: Int): Float {
        return super.getAspectRatio(videoWidth, videoHeight)
    }

    override fun isResizeValid(videoWidth: Int, videoHeight: Int, containerWidth: Int, containerHeight: Int): Boolean {
        // Without positive dimensions the video is treated as square, so its height equals the
        // container width.
        val videoHeightByResize = if (videoWidth > 0 && videoHeight > 0) {
            containerWidth / getAspectRatio(videoWidth, videoHeight)
        } else {
            containerWidth.toFloat()
        }
        val emptySpace = containerHeight - videoHeightByResize
        val emptyHalfSpace = emptySpace / 2F
        val emptyRatio = emptySpace / containerHeight

        Logger.i("VideoResizeListener", "HorizontalScreen: emptySpace: $emptySpace, containerHeight: $containerHeight")
        Logger.i("VideoResizeListener", "HorizontalScreen: emptyRatio: $emptyRatio")

        // Example, if getAspectRatio gives 2.0 for a 1000x600 container: height 500, gap 100,
        // ratio about 0.17, so the resize is valid.
        return emptyHalfSpace > 0 && emptyRatio <= 0.2
    }

    override fun getResizeCoordinates(videoWidth: Int, videoHeight: Int, containerWidth: Int, containerHeight: Int): List<Int> {
        val videoRatio = getAspectRatio(videoWidth, videoHeight)
        val containerRatio = getAspectRatio(containerWidth, containerHeight)

        val newVideoSize = IntArray(2)

        if (videoRatio <= containerRatio) {
            //expand video to container's height size
            val newWidth = if (videoWidth > 0 && videoHeight > 0) {
                (containerHeight * videoRatio).toInt()
            } else {
                containerHeight
            }
            newVideoSize[0] = newWidth
            newVideoSize[1] = containerHeight
        } else {
            //expand video to container's width size
            newVideoSize[0] = containerWidth
            val newHeight = if (videoWidth > 0 && videoHeight > 0) {
                (containerWidth / videoRatio).toInt()
            } else {
                containerWidth
            }
            newVideoSize[1] = newHeight
        }

        return newVideoSize.toList()
    }
}

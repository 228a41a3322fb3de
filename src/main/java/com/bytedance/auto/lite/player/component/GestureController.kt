/*
 * Turns touch gestures on the video into player control. A single tap toggles play and pause, and
 * a horizontal fling seeks forward or back. The fling's horizontal distance goes to
 * handleDragSeek, which scales it against the screen width and the media duration.
 */
package com.bytedance.auto.lite.player.component

import android.view.GestureDetector
import android.view.MotionEvent
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.Utils
import com.bytedance.auto.lite.player.IPlayer
import kotlin.math.abs

class GestureController(private val player: IPlayer) : GestureDetector.OnGestureListener {
    private val dragStepLimit = 30 // 快进滑动距离阈值
    private val rate = 1.0 // 滑动距离和进度控制的系数

    /**
     * The seek offset is the drag's fraction of the screen width times the duration. For example,
     * a 250 px drag on a 1000 px screen with a 200000 ms duration seeks 50000 ms. Drags within 30
     * px either way, a paused player or an unknown screen width leave the position alone and
     * return false.
     */
    private fun handleDragSeek(dragDistance: Float): Boolean {
        LogUtils.d("GestureController", "handleDragSeek(), $dragDistance")
        if (!player.isPlaying) {
            return false
        }

        val screenWidth = Utils.getScreenWidth(AUtils.application)
        if (screenWidth > 0) {
            val seekStep =
                (abs(dragDistance) / screenWidth * player.duration * rate).toInt()
            if (dragDistance > dragStepLimit) {
                // Clamped so that a long drag lands on the end rather than past it.
                val seekTime = (player.currentPosition + seekStep).let { if (it > player.duration) player.duration else it }
                player.seekTo(seekTime)
                return true
            }
            if (dragDistance < -dragStepLimit) {
                val seekTime = (player.currentPosition - seekStep).let { if (it < 0) 0 else it }
                player.seekTo(seekTime)
                return true
            }
        }

        return false
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onDown(e: MotionEvent) = false

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        val dragX = e1?.x?.let { startX -> e2?.x?.minus(startX) }
        if (dragX != null) {
            return handleDragSeek(dragX)
        }
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean = true

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (player.isPlaying) {
            player.pause()
        } else {
            player.play()
        }

        return false
    }
}

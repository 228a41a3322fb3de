/*
 * A SurfaceView that is also an IPlayer, forwarding every player call to a VideoPlayer created
 * lazily on first use. Its surface is handed to the player once a video size is known: either in
 * surfaceCreated, when setVideoSize ran first, or in setVideoSize itself. Destroying the surface
 * releases the player. The video size also drives layout, since setVideoSize resizes the view's
 * layout params and onMeasure keeps the view at the video's aspect ratio within the parent's
 * constraints. The surface callback is registered when the view attaches to a window.
 */
package com.bytedance.auto.lite.player.component

import android.content.Context
import android.util.AttributeSet
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.player.IPlayer
import com.bytedance.auto.lite.player.PlayerCallback
import com.bytedance.auto.lite.player.VideoPlayer
import com.ss.ttvideoengine.Resolution

class SimpleVideoView(context: Context, attrs: AttributeSet?) : SurfaceView(context, attrs),
    IPlayer {

    /**
     * Created on first access, which can be any delegated call, surfaceDestroyed included.
     */
    private val videoPlayer: VideoPlayer by lazy {
        VideoPlayer(
            context.applicationContext,
            1
        )
    }

    /**
     * Video size from setVideoSize. While it is zero, surfaceCreated does not attach the surface
     * and onMeasure falls back to default sizing.
     */
    private var vWidth = 0
    private var vHeight = 0

    /**
     * Surface lifecycle hooks; size changes are ignored.
     */
    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            LogUtils.d(TAG, "surfaceCreated()")
            // Keeps the display on while this surface exists.
            holder.setKeepScreenOn(true)
            if (vWidth > 0) {
                videoPlayer.setSurface(holder.surface)
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            LogUtils.d(TAG, "surfaceDestroyed()")
            // Losing the surface releases the player rather than only detaching the surface from
            // it.
            videoPlayer.release()
        }
    }

    override val currentPosition: Int get() = videoPlayer.currentPosition

    override val duration: Int get() = videoPlayer.duration

    override val bufferedProgress: Int get() = videoPlayer.bufferedProgress

    override val currentResolution: Resolution get() = videoPlayer.currentResolution

    override val supportedResolutions: Array<Resolution>? get() = videoPlayer.supportedResolutions

    override val videoHeight: Int get() = videoPlayer.videoHeight

    override val videoWidth: Int get() = videoPlayer.videoWidth

    override val isAudioFocus: Boolean get() = videoPlayer.isAudioFocus

    override fun resetPlayer() = videoPlayer.resetPlayer()

    override fun setPlaybackSpeed(speed: Float) = videoPlayer.setPlaybackSpeed(speed)

    override fun setResolution(resolution: Resolution) = videoPlayer.setResolution(resolution)

    override fun setSurface(surface: Surface?) = videoPlayer.setSurface(surface)

    override fun play() {
        videoPlayer.play()
    }

    override fun pause() {
        videoPlayer.pause()
    }

    override fun seekTo(msec: Int) {
        videoPlayer.seekTo(msec)
    }

    override fun setHeader(key: String, value: String) {
        videoPlayer.setHeader(key, value)
    }

    override fun stop() {
        videoPlayer.stop()
    }

    override val isPlaying: Boolean get() = videoPlayer.isPlaying

    override fun setPlayListener(listener: PlayerCallback?) {
        videoPlayer.setPlayListener(listener)
    }

    override fun setDataSource(url: String?) {
        // The single-argument form uses media type 0.
        setDataSource(url, 0)
    }

    /**
     * Stores the video size, resizes the layout params with updateVideoSize in INSIDE mode against
     * the current measured size, then attaches the holder's surface.
     */
    fun setVideoSize(w: Int, h: Int) {
        vWidth = w
        vHeight = h
        updateVideoSize(this, vWidth, vHeight)
        videoPlayer.setSurface(holder.surface)
    }

    override fun setVideoModel(videoEntity: String?) {
        videoPlayer.setVideoModel(videoEntity)
    }

    override fun setDataSource(url: String?, mediaType: Int) {
        videoPlayer.setDataSource(url, mediaType)
    }

    override fun setVideoModel(videoEntity: String?, dataType: Int) {
        videoPlayer.setVideoModel(videoEntity, dataType)
    }

    /**
     * Detaches the listener and the surface before releasing the player.
     */
    override fun release() {
        videoPlayer.setPlayListener(null)
        videoPlayer.setSurface(null)
        videoPlayer.release()
    }

    override fun setStartTime(startTime: Int) {
        videoPlayer.setStartTime(startTime)
    }

    companion object {
        const val TAG = "SimpleVideoView"
    }

    /**
     * Registers the surface callback and takes focus each time the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        holder.addCallback(surfaceCallback)
        isFocusable = true
        requestFocus()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Before the video size is known, these come from getDefaultSize: the spec size for
        // AT_MOST or EXACTLY, and 0 for UNSPECIFIED.
        var width = getDefaultSize(vWidth, widthMeasureSpec)
        var height = getDefaultSize(vHeight, heightMeasureSpec)
        if (vWidth > 0 && vHeight > 0) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            width = MeasureSpec.getSize(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            height = MeasureSpec.getSize(heightMeasureSpec)
            // Both sides are fixed, so one side shrinks to keep the ratio. For example, a
            // 1000x1000 box with 1920x1080 video gives 1000x562.
            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                // the size is fixed
                width = widthSize
                height = heightSize
                // for compatibility, we adjust size based on aspect ratio
                if (vWidth * height < width * vHeight) {
                    width = height * vWidth / vHeight
                } else if (vWidth * height > width * vHeight) {
                    height = width * vHeight / vWidth
                }
            } else if (widthMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                width = widthSize
                // With a width of 800 and 1920x1080 video this gives 450. An AT_MOST limit of 400
                // then caps it, and the ratio is lost.
                height = width * vHeight / vWidth
                if (heightMode == MeasureSpec.AT_MOST && height > heightSize) {
                    // couldn't match aspect ratio within the constraints
                    height = heightSize
                }
            } else if (heightMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                height = heightSize
                // Same as the width case with the axes swapped.
                width = height * vWidth / vHeight
                if (widthMode == MeasureSpec.AT_MOST && width > widthSize) {
                    // couldn't match aspect ratio within the constraints
                    width = widthSize
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                width = vWidth
                // Neither side is fixed, so sizing starts from the video size and scales down
                // first to the height limit, then to the width limit.
                height = vHeight
                if (heightMode == MeasureSpec.AT_MOST && height > heightSize) {
                    // too tall, decrease both width and height
                    height = heightSize
                    width = height * vWidth / vHeight
                }
                if (widthMode == MeasureSpec.AT_MOST && width > widthSize) {
                    // too wide, decrease both width and height
                    width = widthSize
                    height = width * vHeight / vWidth
                }
            }
        }
        setMeasuredDimension(width, height)
    }
}

/*
 * Helpers shared by the player components: building engine video models from JSON, debouncing
 * clicks on views, and resizing a view's layout params to fit a video's aspect ratio. Model
 * building prints any failure and still returns a VideoModel. updateVideoSize computes a target
 * size from the video and container dimensions and writes it back to the view's layout params.
 */
package com.bytedance.auto.lite.player.component

import android.os.SystemClock
import android.view.View
import com.bytedance.auto.lite.base.util.LogUtils
import com.ss.ttvideoengine.model.IVideoModel
import com.ss.ttvideoengine.model.VideoModel
import com.ss.ttvideoengine.model.VideoRef
import kotlin.math.roundToInt
import org.json.JSONException
import org.json.JSONObject

/**
 * Mode values for updateVideoSize, which tests only the sign: any positive mode acts as INSIDE and
 * any negative one as CROP.
 */
const val MODE_FIT = 0
const val MODE_INSIDE = 1
const val MODE_CROP = -1

fun buildVideoModel(videoEntity: JSONObject): IVideoModel {
    return VideoRef().let { videoRef ->
        try {
            // Any failure here is printed and swallowed, so the model may carry a partly filled
            // VideoRef.
            videoRef.extractFields(videoEntity)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        VideoModel().also { videoModel -> videoModel.videoRef = videoRef }
    }
}

fun buildVideoModel(videoModelJson: String): IVideoModel {
    return try {
        // Malformed JSON gives an empty VideoModel.
        buildVideoModel(JSONObject(videoModelJson))
    } catch (e: JSONException) {
        e.printStackTrace()
        VideoModel()
    }
}

fun View.clickWithDebounce(debounceTime: Long = 600L, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        // Per-listener timestamp of the last accepted click; it starts at 0.
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            // Clicks within debounceTime of the last accepted one are dropped without moving the
            // timestamp.
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) {
                return
            } else {
                action.invoke()
            }
            // Taken after the action runs, so the window starts when the action returns.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

// 默认MODE为INSIDE, tolerance为50
fun updateVideoSize(view: View, videoWidth: Int, videoHeight: Int) {
    updateVideoSize(view, view.measuredWidth, view.measuredHeight, videoWidth, videoHeight)
}

// mode > 0时自适应缩小保证边界匹配,低于tolerance将正向放大, mode < 0时强制放大至覆盖全屏, mode = 0 拉伸或压缩至完全覆盖全屏
// mode > 0时, tolerance为允许的尾部黑边, 差值在tolerance内时改为正向放大至边界值
fun updateVideoSize(
    view: View,
    viewWidth: Int,
    viewHeight: Int,
    videoWidth: Int,
    videoHeight: Int,
    mode: Int = MODE_INSIDE,
    tolerance: Int = 50
) {
    // A zero or negative size for either the video or the view leaves the layout untouched, so an
    // unmeasured view is skipped.
    if (videoWidth > 0 && videoHeight > 0) {
        if (viewWidth > 0 && viewHeight > 0) {
            val viewParams = view.layoutParams
            val heightToWidth =
                (1.0f * videoHeight * viewWidth / videoWidth).roundToInt() // 宽度铺满时按比例缩放后的高度
            val widthToHeight =
                (1.0f * videoWidth * viewHeight / videoHeight).roundToInt() // 高度铺满时按比例缩放后的宽度
            if (mode > 0) {
                /* INSIDE mode, scaled video match either its container's width or height */
                // 保横向铺满
                if (1.0f * viewWidth / viewHeight <= 1.0f * videoWidth / videoHeight) {
                    viewParams.width = viewWidth
                    viewParams.height = if ((viewHeight - heightToWidth) < tolerance) {
                        viewHeight // 差值小于tolerance时铺满
                    } else {
                        heightToWidth
                    }
                } else {
                    // 保纵向铺满
                    viewParams.height = viewHeight
                    // A 1920x1060 view with 1920x1080 video lands here: height 1060, widthToHeight
                    // 1884. That is 36 short of 1920, within tolerance, so the width becomes 1920.
                    viewParams.width = if (viewWidth - widthToHeight < tolerance) {
                        viewWidth // 差值小于tolerance时铺满
                    } else {
                        widthToHeight
                    }
                }
            } else if (mode < 0) {
                /* CROP mode, scaled video cover all container */
                // 保横向铺满, 纵向超出
                if (1.0f * viewWidth / viewHeight >= 1.0f * videoWidth / videoHeight) {
                    // A 1920x1080 view with 1080x1920 video keeps width 1920 and sets the height
                    // to 3413, overflowing vertically.
                    viewParams.width = viewWidth
                    viewParams.height = heightToWidth
                } else {
                    // 保纵向铺满, 横向超出
                    viewParams.height = viewHeight
                    viewParams.width = widthToHeight
                }
            } else if (mode == 0) {
                viewParams.width = viewWidth
                viewParams.height = viewHeight
            }
            // Reassigning the params makes the view request a new layout with them.
            view.layoutParams = viewParams
            LogUtils.d(
                "VideoPlayer",
                "updateVideoSize, video(w/h): $videoWidth / $videoHeight, layout: $viewWidth / $viewHeight, display: ${viewParams.width} / ${viewParams.height}"
            )
        }
    }
}

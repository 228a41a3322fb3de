package com.bytedance.auto.lite.capture.data

/**
 * 视频播放资源
 */
data class VideoPlaySource(val url: String = "",
                           val videoModel: String = "",
                           var token: String = "",
                           val isVideoModel: Boolean = false, // 是否为videoModel
                           var position: Int = 0, // 播放的位置
                           var shouldRestore: Boolean = false // 是否需要恢复 开始播放
)

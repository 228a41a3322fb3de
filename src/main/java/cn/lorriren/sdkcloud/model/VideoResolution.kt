/*
 * Each resolution carries a size, and only Origin uses -1 instead of a height like 1080.
 */
package cn.lorriren.sdkcloud.model

/**
 * 分辨率大小
 */
enum class VideoResolution(val size: Int) {
    Origin(-1),
    P1080(1080),
    P720(720),
    P360(360),
    P240(240),
}

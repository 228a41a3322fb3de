/*
 * Lists six media source constants: five named sources plus UNKNOWN.
 */
package com.bytedance.auto.lite20.uishell.data

enum class MediaSource {
    DOUYIN,
    XIGUA,
    TOUTIAO,
    YUNTING,
    XIMALAYA,
    UNKNOWN
}

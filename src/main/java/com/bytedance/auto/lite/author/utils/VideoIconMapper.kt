/*
 * Maps a source key to the drawable id of its icon, returning -1 when the key is null or not one
 * of the six listed keys.
 */
package com.bytedance.auto.lite.author.utils

import androidx.collection.arrayMapOf
import com.bytedance.auto.lite.author.R

object VideoIconMapper {

    /**
     * Built on the first lookup rather than when the object loads.
     */
    private val mapper by lazy {
        arrayMapOf(
            "toutiao" to R.drawable.author_video_icon_toutiao,
            "douyin" to R.drawable.author_video_icon_douyin,
            "xigua" to R.drawable.author_video_icon_xigua,
            "motor" to R.drawable.author_video_icon_motor,
            "yunting" to R.drawable.author_video_icon_yunting,
            "ximalaya" to R.drawable.author_video_icon_ximalaya
        )
    }

    fun getDrawableResourceBy(key: String?): Int {
        return key?.let { mapper[it] } ?: -1
    }

}

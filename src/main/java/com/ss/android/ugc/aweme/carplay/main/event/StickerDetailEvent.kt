/*
 * Serializable payload listing sticker ids, with an optional item id, a source and a sticker
 * source.
 */
package com.ss.android.ugc.aweme.carplay.main.event

import java.io.Serializable

data class StickerDetailEvent(
    val stickerIds: ArrayList<String>,
    val awemeId: String? = "",
    val from: String? = "",
    val stickerFrom: String = ""
) : Serializable

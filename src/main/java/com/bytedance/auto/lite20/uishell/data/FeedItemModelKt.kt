/*
 * Classifies a feed item by its raw strings (media type, source, play type), converts between its
 * duration in seconds and playback positions in milliseconds, and maps a CustomContent into a
 * FeedItemModel.
 */
@file:JvmName("FeedItemModelKt")

package com.bytedance.auto.lite20.uishell.data

import android.text.TextUtils

import com.bytedance.auto.lite.dataentity.ugc.CustomContent

import java.util.concurrent.TimeUnit

/**
 * Uses the same two fields as FeedItemModel.equals. For example, itemId "42" with source "xigua"
 * gives "42_xigua".
 */
fun FeedItemModel.key() = "${itemId}_$source"

fun FeedItemModel.getMediaType(): MediaType = getMediaType(mediaType)

/**
 * Empty and unrecognised values both fall back to VIDEO, so only "audio" yields AUDIO.
 */
fun getMediaType(mediaType: String): MediaType {
    if (TextUtils.isEmpty(mediaType)) {
        return MediaType.VIDEO
    }
    return when (mediaType) {
        "video" -> MediaType.VIDEO
        "audio" -> MediaType.AUDIO
        else -> MediaType.VIDEO
    }
}

val FeedItemModel.mediaSource: MediaSource
    get() = when {
        TextUtils.isEmpty(source) -> MediaSource.UNKNOWN
        else -> when (source) {
            "douyin" -> MediaSource.DOUYIN
            "xigua" -> MediaSource.XIGUA
            "ximalaya" -> MediaSource.XIMALAYA
            "yunting" -> MediaSource.YUNTING
            "toutiao" -> MediaSource.TOUTIAO
            else -> MediaSource.UNKNOWN
        }
    }

fun FeedItemModel.isVideo(): Boolean = getMediaType() == MediaType.VIDEO

/**
 * Only "vid" and "mix" return true. Empty, "url" or any other value returns false.
 */
fun FeedItemModel.canPlayByVideoModel(): Boolean = when {
    TextUtils.isEmpty(playType) -> false
    else -> when (playType) {
        "vid", "mix" -> true
        "url" -> false
        else -> false
    }
}

// Duration in milliseconds, only for items that are not played through a video model
val FeedItemModel?.realDurationFIM: Int?
    get() = this?.takeUnless { it.canPlayByVideoModel() }?.let { it.duration * 1000 }

/**
 * duration is in seconds and the history is in milliseconds. For example, duration 60 gives 60000,
 * and a history of 58500 leaves 1500, which is ≤ 2000, so the item counts as complete. A null
 * extra is never complete.
 */
val FeedItemModel.isPlayComplete: Boolean
    get() {
        return if (extra == null) {
            false
        } else duration * 1000 - extra.historyDurationMs <= 2000
        // 允许 2s 误差
    }

/**
 * Clamps to [0, duration in ms]. With duration 30, 45000 becomes 30000 and -5 becomes 0. A zero
 * duration always gives 0.
 */
fun FeedItemModel.ensureStartPosition(startPositionMs: Int): Int {
    val durationMs = TimeUnit.SECONDS.toMillis(duration.toLong())
    return startPositionMs.coerceIn(0, durationMs.toInt())
}

/**
 * A non-numeric or empty string counts as 0 ms.
 */
val ExtraInfo.historyDurationMs: Long
    get() = historyDuration.toLongOrNull() ?: 0L

/**
 * An AuthorInfo is always built, with "" or 0 for missing author fields. collectionIndex is fixed
 * at 0.
 */
fun CustomContent.map(): FeedItemModel = FeedItemModel(
    itemId = itemId,
    title = title,
    mediaType = mediaType,
    source = source,
    vid = playInfo.videoId,
    coverUrl = coverUrl,
    collectionId = collectionInfo.collectionId,
    collectionName = collectionInfo.title,
    authorInfo = AuthorInfo(
        authorInfo?.name ?: "",
        authorInfo?.userId ?: "",
        authorInfo?.userType ?: "",
        authorInfo?.avatarUrl ?: "",
        authorInfo?.followStatus ?: 0
    ),
    playType = playInfo.playType,
    playUrl = playInfo.playUrl,
    duration = duration,
    statistics = StatisticsInfo(
        statistics.playCount,
        statistics.likeCount,
        statistics.favoriteCount,
        statistics.commentCount
    ),
    isLike = ugcInfo.isLiked,
    isFavorite = ugcInfo.isFavorited,
    collectionIndex = 0
)

/*
 * Extension properties on FeedItemModel that turn its epoch-second timestamps into display
 * buckets, using the device clock and current zone offset.
 */
package com.bytedance.auto.lite20.personal

import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import java.time.LocalDateTime
import java.time.OffsetDateTime

/**
 * The boundaries are local midnight today and midnight yesterday. For example, at 10:00 a
 * publishTime of 08:00 today is TODAY and 20:00 yesterday is YESTERDAY.
 */
val FeedItemModel.approximateReleaseTime: ApproximateTime
    get() {
        val today = LocalDateTime.now().toLocalDate().atStartOfDay()
        val yesterday = today.minusDays(1)
        val offset = OffsetDateTime.now().offset
        return when {
            // The comparison is strict, so a publishTime exactly at midnight falls into the older
            // bucket.
            publishTime > today.toEpochSecond(offset) -> ApproximateTime.TODAY
            publishTime > yesterday.toEpochSecond(offset) -> ApproximateTime.YESTERDAY
            else -> ApproximateTime.EARLIER
        }
    }

/**
 * 转化为格式化时间，精准到分钟
 *
 * 规则：
 * 1. 一小时内显示X分钟前
 * 2. 一小时到一天显示X小时前
 * 3. 超过一天时显示日期
 */
val FeedItemModel.formattedUpdateTime: String
    get() {
        val now = LocalDateTime.now().toEpochSecond(OffsetDateTime.now().offset)
        val diff = now - updateTime
        return when {
            // Hours and minutes come from integer division: a diff of 7199 gives "1小时前".
            diff >= 86400 -> TimeUtils.second2Date(updateTime)
            diff >= 3600 -> "${diff / 3600}小时前"
            // Any diff under 120, including a negative one from a future updateTime, shows "1分钟前".
            // A diff of 150 gives "2分钟前".
            diff >= 2 * 60 -> "${diff / 60}分钟前"
            else -> "1分钟前"
        }
    }

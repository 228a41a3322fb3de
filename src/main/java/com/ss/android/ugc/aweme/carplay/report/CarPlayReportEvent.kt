package com.ss.android.ugc.aweme.carplay.report

import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * from 表示举报的来源
 */
data class CarPlayReportEvent(
    @JvmField val aweme: Aweme?,
    @JvmField val from: Int
)

package com.ss.android.ugc.aweme.carplay.report

/**
 * finished：true 表示举报完成，false 表示取消或还没有完成。
 */
data class CarPlayReportFinishedEvent @JvmOverloads constructor(
    val finished: Boolean,
    val aid: String = ""
)

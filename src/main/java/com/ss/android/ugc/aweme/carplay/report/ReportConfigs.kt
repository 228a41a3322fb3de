/*
 * Supplies two ReportOptionsSource objects, each pairing a title with a list of report options.
 * The default source returns a fixed local list. The ad source fetches its list through
 * AdReportApiHolder each time optionsSource is read.
 */
package com.ss.android.ugc.aweme.carplay.report

import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException
import com.ss.android.ugc.aweme.carplay.report.model.ReportOption

object ReportConfigs {
    val defaultConfig = object : ReportOptionsSource {
        override val title: String
            get() = "举报"
        // Builds a new list on every read, in display order rather than code order. Two entries
        // share code -1 with isReportChannelAvailable = false, so the code alone cannot tell them apart.
        override val optionsSource: List<ReportOption>
            get() = listOf(
                ReportOption("色情低俗", 101),
                ReportOption("政治敏感", 102),
                ReportOption("违法犯罪", 103),
                ReportOption("垃圾广告、售卖假货等", 107),
                ReportOption("造谣传谣、涉嫌欺诈", 104),
                ReportOption("侮辱谩骂", 105),
                ReportOption("非原创内容", -1, isReportChannelAvailable = false),
                ReportOption("侵犯权益", -1, isReportChannelAvailable = false),
                ReportOption("未成年人不当行为", 114),
                ReportOption("内容不适合未成年人观看", 115),
                ReportOption("引人不适", 109),
                ReportOption("疑似自我伤害", 112),
                ReportOption("诱导点赞、关注、分享", 108),
                ReportOption("其他", 111)
            )
    }

    val adConfig = object : ReportOptionsSource {
        override val title: String
            get() = "广告举报"
        override val optionsSource: List<ReportOption>
            get() {
                // The request result is taken synchronously through get(), so it is available when
                // the check below runs.
                val result =
                    AdReportApiHolder.api.getReportOption(
                        "aweme",
                        0
                    ).get()
                // A null or empty list becomes an ApiServerException carrying the server's status
                // code and message, so callers of optionsSource get an exception instead of an
                // empty option list.
                if (result.data.isNullOrEmpty()) {
                    throw ApiServerException(result.status_code, result.status_msg)
                }
                return result.data as List<ReportOption>
            }
    }
}

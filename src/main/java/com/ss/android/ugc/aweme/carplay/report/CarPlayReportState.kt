/*
 * Lists the report screen states as a closed set, so a when over them can cover every case. Each
 * state carries a tag, and ShowSuccess also carries an aid.
 */
package com.ss.android.ugc.aweme.carplay.report

sealed class CarPlayReportState {
    // 显示举报界面
    data class ShowReport(
        val tag: String,
        val from: Int
    ) : CarPlayReportState()

    // 隐藏举报界面
    data class HideReport(
        val tag: String
    ) : CarPlayReportState()

    // 显示上报已成功
    data class ShowSuccess(
        val tag: String,
        val aid: String
    ) : CarPlayReportState()

    // 显示上报被拒绝
    data class ShowRejected(
        val tag: String
    ) : CarPlayReportState()
}

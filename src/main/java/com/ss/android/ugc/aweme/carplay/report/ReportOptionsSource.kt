package com.ss.android.ugc.aweme.carplay.report

import com.ss.android.ugc.aweme.carplay.report.model.ReportOption

/**
 * It supplies a title and option list, both read as properties.
 */
interface ReportOptionsSource {

    val title: String

    val optionsSource: List<ReportOption>

}

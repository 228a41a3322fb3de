package com.ss.android.ugc.aweme.carplay.report

import com.ss.android.ugc.aweme.carplay.report.model.ReportOption

/**
 * It supplies a title and option list, both read through plain getters.
 */
interface ReportOptionsSource {

    fun getTitle(): String

    fun getOptions(): List<ReportOption>

}

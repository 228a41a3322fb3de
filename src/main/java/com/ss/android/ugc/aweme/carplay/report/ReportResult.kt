/*
 * A closed set of report outcomes, matching the four ReportCallbacks events one to one.
 */
package com.ss.android.ugc.aweme.carplay.report

sealed class ReportResult {
    object Success : ReportResult()
    object Dismissed : ReportResult()
    object Submitting : ReportResult()
    class Failure(val errorCode: Int, val errorMsg: String) : ReportResult()
}

/*
 * Contract for sending one report and answering through callbacks the caller installs.
 */
package com.ss.android.ugc.aweme.carplay.report

interface ReportAction {

    fun getAwemeId(): String

    fun report(
        reasonId: Int,
        typeName: String,
        description: String,
        setup: ReportCallbacks.() -> Unit
    )

}

/*
 * Creates the ReportApi service once, when this object is first used, against the video report
 * host.
 */
package com.ss.android.ugc.aweme.carplay.report

import com.ss.android.ugc.aweme.app.network.RetrofitFactory

object ReportApiHolder {

    val api: ReportApi = RetrofitFactory.createRetrofit("https://video-report.example/")
        .create(ReportApi::class.java)

}

/*
 * Creates the AdReportApi service once, when this object is first used, against the ad report
 * host.
 */
package com.ss.android.ugc.aweme.carplay.report

import com.ss.android.ugc.aweme.app.network.RetrofitFactory

object AdReportApiHolder {
    val api: AdReportApi = RetrofitFactory.createRetrofit("https://ad-report.example/")
        .create(AdReportApi::class.java)
}

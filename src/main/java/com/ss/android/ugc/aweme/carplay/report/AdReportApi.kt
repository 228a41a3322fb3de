/*
 * Declares the ad report endpoints as a Retrofit interface: a form POST that sends a report and a
 * GET that loads report options. Both return futures, and the caller must wait on them.
 */
package com.ss.android.ugc.aweme.carplay.report

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.aweme.carplay.account.model.ApiDataResponse
import com.ss.android.ugc.aweme.carplay.report.model.AdReportSubmitResponse
import com.ss.android.ugc.aweme.carplay.report.model.ReportOption
import com.google.common.util.concurrent.ListenableFuture

interface AdReportApi {

    /**
     * data carries the whole report as one JSON string, which AdReportAction produces with Gson.
     */
    @FormUrlEncoded
    @POST("/api/ad/v1/report/feedback/")
    fun submit(
        @Field("origin") origin: String,
        @Field("data") data: String
    ): ListenableFuture<AdReportSubmitResponse>

    @GET("/api/ad/v1/report/")
    fun getReportOption(
        @Query("origin") origin: String,
        @Query("report_ad_type") reportAdType: Int
    ): ListenableFuture<ApiDataResponse<List<ReportOption>>>

}

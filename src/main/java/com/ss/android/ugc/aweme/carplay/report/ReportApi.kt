/*
 * Declares the video report endpoint as a Retrofit interface with one form-encoded POST that
 * returns a future.
 */
package com.ss.android.ugc.aweme.carplay.report

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.POST
import com.ss.android.ugc.aweme.carplay.report.model.ReportSubmitResponse
import com.google.common.util.concurrent.ListenableFuture

interface ReportApi {

    /**
     * reason is sent as the numeric reason id. VideoReportAction sends report_type "video" and an
     * empty uri.
     */
    @FormUrlEncoded
    @POST("/aweme/v1/aweme/feedback/")
    fun submitReport(
        @Field("object_id") objectId: String,
        @Field("owner_id") ownerId: String,
        @Field("report_type") reportType: String,
        @Field("reason") reason: Int,
        @Field("report_desc") reportDesc: String,
        @Field("uri") uri: String
    ): ListenableFuture<ReportSubmitResponse>
}

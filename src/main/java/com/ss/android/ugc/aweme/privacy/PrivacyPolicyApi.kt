/*
 * Declares a form-encoded POST that reports a privacy action with the fields action_type,
 * enter_from and vid, and returns a future that the caller blocks on or chains. The named
 * companion object holds no members.
 */
package com.ss.android.ugc.aweme.privacy

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.POST
import com.google.common.util.concurrent.ListenableFuture
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.bytedance.retrofit2.http.FormUrlEncoded

interface PrivacyPolicyApi {

    @FormUrlEncoded
    @POST("/aweme/v1/privacy-policy-statistics/report/")
    fun reportPrivacyPolicyStatistics(
        @Field("action_type") actionType: Int,
        @Field("enter_from") enterFrom: String,
        @Field("vid") vid: String): ListenableFuture<BaseResponse>

    companion object PrivacyPolicyApiHolder
}

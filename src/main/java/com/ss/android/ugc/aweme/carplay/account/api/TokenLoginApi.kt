/*
 * Declares form-encoded POST calls that log in or out with an access token and an open id, sent as
 * the access_token and open_id fields. Login returns a future of the generic data response, while
 * logout returns a future of Any with no response type fixed. The private companion builds a
 * client for the main API host.
 */
package com.ss.android.ugc.aweme.carplay.account.api

import com.ss.android.ugc.aweme.app.network.RetrofitFactory
import com.ss.android.ugc.aweme.carplay.account.model.ApiDataResponse
import com.google.common.util.concurrent.ListenableFuture
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.POST

interface TokenLoginApi {

    @POST("/passport/login_by_access_token/")
    @FormUrlEncoded
    fun loginByAccessToken(
        @Field("access_token") token: String,
        @Field("open_id") openId: String
    ): ListenableFuture<ApiDataResponse<Any>>

    @POST("/passport/logout_by_access_token/")
    @FormUrlEncoded
    fun logoutByAccessToken(
        @Field("access_token") token: String,
        @Field("open_id") openId: String
    ): ListenableFuture<Any>

    companion object {
        private val api = RetrofitFactory
            .createRetrofit("https://api.videohost.example")
            .create(
                TokenLoginApi::class.java
            )
    }

}

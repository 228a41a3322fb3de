package com.ss.android.ugc.aweme.carplay.account.api

import com.ss.android.ugc.aweme.app.network.RetrofitFactory
import com.ss.android.ugc.aweme.carplay.account.model.ApiDataResponse
import network.client.call.adapter.future.ApiFuture
import network.http.FormEncoded
import network.http.FormField
import network.http.HttpPost

interface TokenLoginApi {

    /**
     * Form encoding puts the access token and open id in the POST body, not in the URL.
     */
    @HttpPost("/passport/login_by_access_token/")
    @FormEncoded
    fun loginByAccessToken(
        @FormField("access_token") token: String,
        @FormField("open_id") openId: String
    ): ApiFuture<ApiDataResponse<Any>>

    /**
     * Logout returns Any without the ApiDataResponse wrapper, so callers must read the raw
     * response.
     */
    @HttpPost("/passport/logout_by_access_token/")
    @FormEncoded
    fun logoutByAccessToken(
        @FormField("access_token") token: String,
        @FormField("open_id") openId: String
    ): ApiFuture<Any>

    companion object {
        private val api = RetrofitFactory
            .createRetrofit("https://api.videohost.example")
            .create(
                TokenLoginApi::class.java
            )
    }

}

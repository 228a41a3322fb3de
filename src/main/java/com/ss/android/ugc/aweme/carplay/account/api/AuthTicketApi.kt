/*
 * Declares a GET call with no parameters that fetches an authorize ticket and returns a future of
 * a generic data response. The private companion builds a client for the main API host.
 */
package com.ss.android.ugc.aweme.carplay.account.api

import com.ss.android.ugc.aweme.app.network.RetrofitFactory
import com.ss.android.ugc.aweme.carplay.account.model.ApiDataResponse
import com.google.common.util.concurrent.ListenableFuture
import com.bytedance.retrofit2.http.GET

interface AuthTicketApi {
    @GET("/passport/open/authorize/ticket/")
    fun getAuthTicket(): ListenableFuture<ApiDataResponse<Any>>

    companion object {
        private val api = RetrofitFactory
            .createRetrofit("https://api.videohost.example")
            .create(
                AuthTicketApi::class.java
            )
    }

}

package com.ss.android.ugc.aweme.carplay.account.api

import com.ss.android.ugc.aweme.app.network.RetrofitFactory
import com.ss.android.ugc.aweme.carplay.account.model.ApiDataResponse
import network.client.call.adapter.future.ApiFuture
import network.http.HttpGet

interface AuthTicketApi {
    /**
     * This takes no parameters, and the response data is left untyped for the caller to read.
     */
    @HttpGet("/passport/open/authorize/ticket/")
    fun getAuthTicket(): ApiFuture<ApiDataResponse<Any>>

    companion object {
        // The service is created once, when the companion is first used.
        private val api = RetrofitFactory
            .createRetrofit("https://api.videohost.example")
            .create(
                AuthTicketApi::class.java
            )
    }

}

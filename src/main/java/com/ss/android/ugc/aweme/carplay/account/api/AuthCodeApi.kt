/*
 * Declares one GET call to the OAuth authorize endpoint. Its query parameters carry the client
 * key, scope, response type, ticket, redirect URI, source and app identity, and it returns a
 * future of a generic data response. The companion builds its client against a separate OAuth host
 * rather than the host the other account APIs use.
 */
package com.ss.android.ugc.aweme.carplay.account.api

import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.ss.android.ugc.aweme.app.network.RetrofitFactory
import com.ss.android.ugc.aweme.carplay.account.model.ApiDataResponse
import com.google.common.util.concurrent.ListenableFuture

interface AuthCodeApi {
    @GET("/oauth/authorize/")
    fun getOauthCode(
        @Query("client_key") clientKey: String,
        @Query("scope") scope: String,
        @Query("response_type") responseType: String,
        @Query("ticket") ticket: String,
        @Query("redirect_uri") redirectUri: String,
        @Query("from") from: String,
        @Query("app_identity") carpalyPackageName: String
    ): ListenableFuture<ApiDataResponse<Any>>

    companion object {
        private val api = RetrofitFactory
            .createRetrofit("https://oauth.videohost.example/")
            .create(
                AuthCodeApi::class.java
            )
    }

}

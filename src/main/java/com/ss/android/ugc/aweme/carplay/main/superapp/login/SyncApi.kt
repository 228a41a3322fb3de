/*
 * Retrofit-style declaration of the two passport endpoints used by the sync flow. Each returns a
 * future that SuperAppSyncLoginUtils blocks on from a background task. INSTANCE is built once,
 * when the companion is initialised, against a fixed base URL.
 */
package com.ss.android.ugc.aweme.carplay.main.superapp.login

import com.google.common.util.concurrent.ListenableFuture
import com.ss.android.ugc.aweme.app.network.RetrofitFactory
import com.ss.android.ugc.aweme.carplay.account.model.ApiDataResponse

import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.POST

interface SyncApi {
    /**
     * Sends the token and platform as form-encoded fields; syncLogin always passes the same
     * platform value.
     */
    @FormUrlEncoded
    @POST("/passport/auth/connect_login/")
    fun authConnectLogin(
        @Field("token") token: String,
        @Field("platform") platform: String
    ): ListenableFuture<ApiDataResponse<SyncLoginData>>

    @POST("/passport/user/logout/")
    fun logout(): ListenableFuture<ApiDataResponse<SyncLogoutData>>

    companion object {
        val INSTANCE: SyncApi =
            RetrofitFactory.createRetrofit("https://api.example").create(
                SyncApi::class.java
            )
    }
}

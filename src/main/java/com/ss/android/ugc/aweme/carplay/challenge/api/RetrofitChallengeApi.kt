/*
 * Declares the challenge HTTP endpoints as a Retrofit interface and keeps one shared instance of
 * it. Each call returns a ListenableFuture; callers block on it with get() or attach listeners.
 */
package com.ss.android.ugc.aweme.carplay.challenge.api

import com.ss.android.ugc.aweme.app.network.RetrofitFactory
import com.ss.android.ugc.aweme.carplay.challenge.model.ChallengeResponse
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query

interface RetrofitChallengeApi {

    /**
     * Looks up a challenge by id with all four query parameters.
     */
    @GET("/aweme/v1/challenge/detail/")
    fun getChallengeDetail(@Query("ch_id") chId: String, @Query("query_type") queryType: Int, @Query("click_reason") clickReason: Int, @Query("hashtag_name") hashtagName: String): com.google.common.util.concurrent.ListenableFuture<ChallengeResponse>

    /**
     * Same endpoint as getChallengeDetail, but with no ch_id, so the server has only the hashtag
     * name to go on.
     */
    @GET("/aweme/v1/challenge/detail/")
    fun getChallengeDetailByHashTag(@Query("query_type") queryType: Int, @Query("click_reason") clickReason: Int, @Query("hashtag_name") hashtagName: String): com.google.common.util.concurrent.ListenableFuture<ChallengeResponse>

    /**
     * Fetches one page of a challenge's videos; cursor and count select the page.
     */
    @GET("/aweme/v1/challenge/aweme/")
    fun getChallengeAwemeList(@Query("ch_id") chId: String,@Query("query_type") queryType: Int,@Query("cursor") cursor: Long,
                              @Query("count") count: Int,@Query("type") type: Int): com.google.common.util.concurrent.ListenableFuture<ChallengeResponse>

    companion object ApiHolder {
        @JvmField
        val api: RetrofitChallengeApi = RetrofitFactory.createRetrofit("https://video-api.example").create(RetrofitChallengeApi::class.java)
    }
}

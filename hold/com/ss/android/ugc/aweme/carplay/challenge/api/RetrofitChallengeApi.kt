package com.ss.android.ugc.aweme.carplay.challenge.api

import com.ss.android.ugc.aweme.app.network.TTRetrofitFactory
import com.ss.android.ugc.aweme.carplay.challenge.model.ChallengeResponse
import l.e.f_2
import l.e.t

interface RetrofitChallengeApi {

    /**
     * Both detail calls share this path; the hashtag variant leaves out ch_id.
     */
    @f_2("/aweme/v1/challenge/detail/")
    fun getChallengeDetail(@t("ch_id") chId: String, @t("query_type") queryType: Int, @t("click_reason") clickReason: Int, @t("hashtag_name") hashtagName: String): e.i.a.f.a.f_2<ChallengeResponse>

    @f_2("/aweme/v1/challenge/detail/")
    fun getChallengeDetailByHashTag(@t("query_type") queryType: Int, @t("click_reason") clickReason: Int, @t("hashtag_name") hashtagName: String): e.i.a.f.a.f_2<ChallengeResponse>

    /**
     * Pages with cursor and count; the next cursor comes from the response.
     */
    @f_2("/aweme/v1/challenge/aweme/")
    fun getChallengeAwemeList(@t("ch_id") chId: String,@t("query_type") queryType: Int,@t("cursor") cursor: Long,
                              @t("count") count: Int,@t("type") type: Int): e.i.a.f.a.f_2<ChallengeResponse>

    /**
     * One shared instance, built on first use of ApiHolder and reused for every call.
     */
    companion object ApiHolder {
        @JvmField
        val api: RetrofitChallengeApi = TTRetrofitFactory.createRetrofit("https://video-api.example").create(RetrofitChallengeApi::class.java)
    }
}

/*
 * Retrofit-style endpoint that fetches one page of suggest cards as an Rx stream.
 */
package com.bytedance.auto.lite20.main.suggest.repo

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite20.main.suggest.data.SuggestCardData
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.QueryMap
import io.reactivex.Observable

interface SuggestCardApi {

    /**
     * Each map entry becomes a query parameter, so the paging and layout keys are sent here.
     */
    @GET("/v2/nav/list")
    fun loadCardList(
        @QueryMap
        params: Map<String, Any?>
    ): Observable<BaseResponse2<SuggestCardData>>

}

/*
 * Loads tab data with a GET whose query string is built from the caller's map, and emits the
 * wrapped TabData response as an Observable.
 */
package com.bytedance.auto.lite20.uishell.api

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite20.uishell.data.TabData
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.QueryMap

import io.reactivex.Observable

interface TabApi {
    @GET("/v2/nav/tab")
    fun loadTabList(@QueryMap params: Map<String, Any>): Observable<BaseResponse2<TabData>>
}

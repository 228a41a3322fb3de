/*
 * Fetches one author's profile. It builds a query map with the shared LingZhi parameters, then the
 * user id, and returns the profile Observable.
 */
package com.bytedance.auto.lite.author.data

import androidx.collection.ArrayMap

import com.bytedance.auto.lite.author.api.AuthorServer
import com.bytedance.auto.lite.dataentity.author.Detail
import com.bytedance.auto.lite.dataentity.base.BaseResponse
import com.bytedance.auto.lite.network.util.ApiUtils

import io.reactivex.Observable

object AuthorRepository {
    fun getAuthorInfo(userId: Long): Observable<BaseResponse<Detail>> {
        val params: MutableMap<String, Any> = ArrayMap<String, Any>()
        ApiUtils.addLingZhiParams(params)
        // Set after addLingZhiParams, so it replaces any user_id that call adds.
        params["user_id"] = userId
        return AuthorServer.authorApi.getAuthorInfo(params)
    }
}

/*
 * Declares the search HTTP endpoints as Retrofit-style methods returning RxJava Observables.
 * SearchRepository builds their query maps and chooses which one to call.
 */
package com.bytedance.auto.lite.search.api;

import com.bytedance.auto.lite.dataentity.base.BaseResponse2;
import com.bytedance.auto.lite.dataentity.search.Content;
import com.bytedance.auto.lite.dataentity.search.SearchXiGua;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.QueryMap;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SearchApi {
    String DOMAIN_TEST = "https://api-vehicle.example";

    /**
     * 搜索内容
     *
     * @param user    user/douyin/toutiao
     * @param content douyin/toutiao/video/music/voice/global
     */
    @GET("/v1/search/{category}/{content}")
    Observable<BaseResponse2<List<Content>>> getSearchContent(@Path("category") String user,
                                                       @Path("content") String content,
                                                       @QueryMap Map<String, Object> params);

    /**
     * Unlike getSearchContent, this path is fixed, and the response wraps one result object
     * instead of a list of Content.
     */
    @GET("/v1/search/xigua/video")
    Observable<BaseResponse2<SearchXiGua>> getXiguaGlobal(@QueryMap Map<String, Object> params);
}

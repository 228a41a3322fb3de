/*
 * Declares the two playback-logging endpoints as Retrofit-style interface methods. Each one POSTs
 * a single AudioReport.Info as a JSON body, adds caller-supplied query parameters, and yields an
 * RxJava Observable of a BaseResponse wrapping a list of strings.
 */
package com.bytedance.auto.lite.report.api;

import com.bytedance.auto.lite.dataentity.base.BaseResponse;
import com.bytedance.auto.lite.report.AudioReport;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.Headers;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 打点接口
 */
public interface ReportApi {

    /**
     * Base URL that ReportServer hands to the service manager.
     */
    String DOMAIN = "https://api-vehicle.example";

    @POST("/proxy/mercury/log/audio/video_play")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<BaseResponse<List<String>>> videoPlay(@QueryMap Map<String, Object> params, @Body AudioReport.Info item);

    @POST("/proxy/mercury/log/audio/video_over")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<BaseResponse<List<String>>> videoOver(@QueryMap Map<String, Object> params, @Body AudioReport.Info item);
}

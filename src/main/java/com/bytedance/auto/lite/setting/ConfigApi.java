/*
 * Declares one GET request to the settings service, built with Retrofit-style annotations; the
 * query parameters come from a map and the parsed ConfigRes arrives as an RxJava Observable.
 */
package com.bytedance.auto.lite.setting;

import com.bytedance.auto.lite.dataentity.ConfigRes;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.QueryMap;

import io.reactivex.Observable;

import java.util.Map;

public interface ConfigApi {

  String HOST = "https://settings.example";

  @GET("/service/settings/v3/")
  Observable<ConfigRes> getConfigRemote(@QueryMap Map<String, String> param);
}

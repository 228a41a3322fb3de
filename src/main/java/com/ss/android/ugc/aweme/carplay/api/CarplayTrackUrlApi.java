/*
 * Declares a Retrofit client whose reportUrl sends a GET to whatever URL it is given, with no
 * response body read.
 */
package com.ss.android.ugc.aweme.carplay.api;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Url;
import com.ss.android.ugc.aweme.app.network.RetrofitFactory;

public final class CarplayTrackUrlApi {
   static final CarplayRetrofitApi reportApi = RetrofitFactory.createRetrofit("https://wwww.baidu.com").create(CarplayRetrofitApi.class);

   public interface CarplayRetrofitApi {
      @GET
      Call<Void> reportUrl(@Url String url);
   }
}

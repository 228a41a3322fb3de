/*
 * Makes a blocking call to the check-status endpoint: iotCheckStatus waits on the ListenableFuture
 * returned by the Retrofit interface and turns an ExecutionException into the exception that
 * RetrofitFactory unwraps from it.
 */
package com.ss.android.ugc.aweme.carplay.api;

import com.ss.android.ugc.aweme.app.network.RetrofitFactory;

import java.util.concurrent.ExecutionException;

import com.bytedance.retrofit2.http.GET;

public class CarplayCheckStatusApi {
   private static final String API_CHECK_STATUS = "/aweme/v1/iot/check_status";
   static final RetrofitApi sApi = RetrofitFactory.createRetrofit("https://aweme.snssdk.com").create(RetrofitApi.class);

   public static CheckStatus iotCheckStatus() throws Exception {
      try {
         // get() blocks the calling thread until the request completes or fails.
         return (CheckStatus)sApi.iotCheckStatus().get();
      } catch (ExecutionException e) {
         throw RetrofitFactory.unwrapException(e);
      }
   }

   public interface RetrofitApi {
       @GET("/aweme/v1/iot/check_status")
       com.google.common.util.concurrent.ListenableFuture<CheckStatus> iotCheckStatus();
   }
}

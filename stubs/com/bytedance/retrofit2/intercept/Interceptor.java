// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// a step around each request (RetrofitUtils.addInterceptor, Retrofit.Builder.addInterceptor).
package com.bytedance.retrofit2.intercept;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;

public interface Interceptor {
    /**
     * Returns chain.proceed(request), possibly with a changed request. The response's body is
     * the raw TypedInput; conversion happens after the whole chain.
     */
    SsResponse<?> intercept(Chain chain) throws Exception;

    interface Chain {
        Request request();

        SsResponse<?> proceed(Request request) throws Exception;
    }
}

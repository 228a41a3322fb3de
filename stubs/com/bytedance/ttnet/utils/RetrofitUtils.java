// Stand-in for the maker's TTNet SDK (com.bytedance.ttnet, not served by any registry): builds the
// Retrofit services of the fork (com.bytedance.retrofit2). Interceptors added with addInterceptor
// run on every request of every Retrofit made here, including ones made before they were added.
package com.bytedance.ttnet.utils;

import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;

public final class RetrofitUtils {
    private static final List<Interceptor> GLOBAL_INTERCEPTORS = new CopyOnWriteArrayList<>();
    private static final Map<String, Retrofit> SS_RETROFITS = new ConcurrentHashMap<>();

    private RetrofitUtils() {
    }

    public static void addInterceptor(Interceptor interceptor) {
        if (interceptor != null && !GLOBAL_INTERCEPTORS.contains(interceptor)) {
            GLOBAL_INTERCEPTORS.add(interceptor);
        }
    }

    /**
     * A Retrofit for baseUrl: the global interceptors first, then the given ones; the converter and
     * call adapter factories may be null.
     */
    public static Retrofit createSsRetrofit(String baseUrl, List<Interceptor> interceptors,
                                            Converter.Factory converterFactory,
                                            CallAdapter.Factory callAdapterFactory) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addInterceptor(GlobalInterceptors.INSTANCE);
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder.addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .build();
    }

    public static <T> T createService(Retrofit retrofit, Class<T> service) {
        return retrofit == null ? null : retrofit.create(service);
    }

    /**
     * The shared Retrofit for baseUrl (no converter: bodies are String or TypedInput; methods
     * return Call). Null when baseUrl is not an http(s) URL.
     */
    public static Retrofit getSsRetrofit(String baseUrl) {
        if (baseUrl == null || HttpUrl.parse(baseUrl) == null) {
            return null;
        }
        Retrofit retrofit = SS_RETROFITS.get(baseUrl);
        if (retrofit == null) {
            retrofit = createSsRetrofit(baseUrl, null, null, null);
            Retrofit previous = SS_RETROFITS.putIfAbsent(baseUrl, retrofit);
            if (previous != null) {
                retrofit = previous;
            }
        }
        return retrofit;
    }

    /** A service on the shared Retrofit for baseUrl, or null when baseUrl is not an http(s) URL. */
    public static <T> T createSsService(String baseUrl, Class<T> service) {
        return createService(getSsRetrofit(baseUrl), service);
    }

    /** Runs the interceptors added with addInterceptor, as they are at the time of the request. */
    private static final class GlobalInterceptors implements Interceptor {
        static final GlobalInterceptors INSTANCE = new GlobalInterceptors();

        @Override
        public SsResponse<?> intercept(Chain chain) throws Exception {
            Object[] snapshot = GLOBAL_INTERCEPTORS.toArray();
            return new ListChain(snapshot, 0, chain).proceed(chain.request());
        }
    }

    private static final class ListChain implements Interceptor.Chain {
        private final Object[] interceptors;
        private final int index;
        private final Interceptor.Chain next;
        private Request request;

        ListChain(Object[] interceptors, int index, Interceptor.Chain next) {
            this.interceptors = interceptors;
            this.index = index;
            this.next = next;
        }

        @Override
        public Request request() {
            return request != null ? request : next.request();
        }

        @Override
        public SsResponse<?> proceed(Request request) throws Exception {
            if (index >= interceptors.length) {
                return next.proceed(request);
            }
            ListChain following = new ListChain(interceptors, index + 1, next);
            following.request = request;
            return ((Interceptor) interceptors[index]).intercept(following);
        }
    }
}

/*
 * Assembles Retrofit instances in two ways: createRetrofit from a base URL alone with default
 * lists, and buildRetrofit from a RetrofitBuilderImpl config. Both feed interceptors, converter
 * factories and call adapter factories into the builder in list order. The default converter list
 * comes from createConverterFactories, which falls back to the shared GsonHelper instance.
 * FutureCallAdapterFactory turns each Call into a SettableFuture completed by enqueue, and
 * unwrapException lets blocking callers of those futures rethrow the underlying failure.
 */
package com.ss.android.ugc.aweme.app.network;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.rxjava2.adapter.RxJava2CallAdapterFactory;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.ss.android.ugc.aweme.base.api.GsonHelper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Builds the SDK's Retrofit (the maker's fork): Gson bodies, and service methods that return
 * Call, a Guava ListenableFuture or an RxJava 2 type.
 */
public final class RetrofitFactory {
    private RetrofitFactory() {
    }

    /**
     * Uses no interceptors, because createInterceptors(null) gives an empty list, and uses the
     * shared Gson converter. The future adapter returns null for anything but ListenableFuture, so
     * the RxJava 2 factory added after it still handles the other return types.
     */
    public static Retrofit createRetrofit(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);
        for (Interceptor interceptor : createInterceptors(null)) {
            builder.addInterceptor(interceptor);
        }
        for (Converter.Factory factory : createConverterFactories(GsonHelper.getGson())) {
            builder.addConverterFactory(factory);
        }
        builder.addCallAdapterFactory(new FutureCallAdapterFactory());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder.build();
    }

    /** A Retrofit with the builder's base URL, interceptors, converters and call adapters. */
    public static Retrofit buildRetrofit(RetrofitBuilderImpl config) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.baseUrl);
        for (Interceptor interceptor : config.interceptors) {
            builder.addInterceptor(interceptor);
        }
        // When converterFactories is null, the default Gson list is built from config.gson, and
        // that falls back to the shared Gson if config.gson is also null. Interceptors and call
        // adapter factories get no such default, so those lists must be non-null.
        List<Converter.Factory> converters = config.converterFactories != null
                ? config.converterFactories : createConverterFactories(config.gson);
        for (Converter.Factory factory : converters) {
            builder.addConverterFactory(factory);
        }
        for (CallAdapter.Factory factory : config.callAdapterFactories) {
            builder.addCallAdapterFactory(factory);
        }
        return builder.build();
    }

    /** A new, changeable list: the given interceptors, in order. */
    public static List<Interceptor> createInterceptors(List<Interceptor> extra) {
        List<Interceptor> list = new ArrayList<>();
        if (extra != null) {
            list.addAll(extra);
        }
        return list;
    }

    /** A new, changeable list; callers put their own factories in front. */
    public static List<Converter.Factory> createConverterFactories(Gson gson) {
        List<Converter.Factory> list = new ArrayList<>();
        // A null gson gives the same converter that createRetrofit uses.
        list.add(GsonConverterFactory.create(gson != null ? gson : GsonHelper.getGson()));
        return list;
    }

    /** The failure inside a future's ExecutionException, so callers see the real error. */
    public static Exception unwrapException(ExecutionException e) {
        Throwable cause = e.getCause();
        // An ExecutionException whose cause is an Error, or that has no cause, is returned itself,
        // so the result is never null.
        if (cause instanceof Exception) {
            return (Exception) cause;
        }
        return e;
    }

    /** Adapts a call to a ListenableFuture that runs it at once; cancelling the future cancels the call. */
    static final class FutureCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // A raw ListenableFuture has no type argument to read a body type from, so it is
            // declined like any other type. For ListenableFuture<? extends Foo>, the body type is
            // Foo.
            if (getRawType(returnType) != ListenableFuture.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<ListenableFuture<?>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public <R> ListenableFuture<?> adapt(final Call<R> call) {
                    // The direct executor runs the listener on whichever thread completes the
                    // future. Of the ways it can finish, only cancellation is passed on to the
                    // call.
                    final SettableFuture<R> future = SettableFuture.create();
                    future.addListener(new Runnable() {
                        @Override
                        public void run() {
                            if (future.isCancelled()) {
                                call.cancel();
                            }
                        }
                    }, Runnable::run);
                    // enqueue starts the request at once and does not block, so adapt returns the
                    // pending future immediately.
                    call.enqueue(new Callback<R>() {
                        @Override
                        public void onResponse(Call<R> c, SsResponse<R> response) {
                            // A non-2xx answer discards its body, and a 404 becomes
                            // IOException("HTTP 404"). If the future was already cancelled, set
                            // and setException have no effect.
                            if (response.isSuccessful()) {
                                future.set(response.body());
                            } else {
                                future.setException(new IOException("HTTP " + response.code()));
                            }
                        }

                        @Override
                        public void onFailure(Call<R> c, Throwable t) {
                            // get() then throws ExecutionException with t as its cause, which
                            // unwrapException recovers.
                            future.setException(t);
                        }
                    });
                    return future;
                }
            };
        }
    }
}

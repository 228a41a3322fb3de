// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// lets service methods return RxJava 2 Observable, Single or Flowable of the body (or of
// SsResponse<body>). Each subscription runs the request once, synchronously on the subscribing
// thread (callers choose it with subscribeOn); disposing cancels it.
package com.bytedance.retrofit2.rxjava2.adapter;

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.SsResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class RxJava2CallAdapterFactory extends CallAdapter.Factory {
    private RxJava2CallAdapterFactory() {
    }

    public static RxJava2CallAdapterFactory create() {
        return new RxJava2CallAdapterFactory();
    }

    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        // Only Observable, Single and Flowable get an adapter here; a Completable or Maybe return
        // type gets null. Retrofit 2's RxJava2CallAdapterFactory adapts those two types as well.
        if (rawType != Observable.class && rawType != Single.class && rawType != Flowable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(rawType.getSimpleName() + " return type must be parameterized as "
                    + rawType.getSimpleName() + "<Foo>");
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        boolean wholeResponse = getRawType(observableType) == SsResponse.class;
        Type responseType = observableType;
        if (wholeResponse) {
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException("SsResponse must be parameterized as SsResponse<Foo>");
            }
            responseType = getParameterUpperBound(0, (ParameterizedType) observableType);
        }
        return new RxCallAdapter(responseType, rawType, wholeResponse);
    }

    private static final class RxCallAdapter implements CallAdapter<Object> {
        private final Type responseType;
        private final Class<?> rawType;
        private final boolean wholeResponse;

        RxCallAdapter(Type responseType, Class<?> rawType, boolean wholeResponse) {
            this.responseType = responseType;
            this.rawType = rawType;
            this.wholeResponse = wholeResponse;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public <R> Object adapt(final Call<R> call) {
            Observable<Object> observable = Observable.create(emitter -> {
                Call<R> running = call.clone();
                emitter.setCancellable(running::cancel);
                Object item;
                try {
                    SsResponse<R> response = running.execute();
                    item = wholeResponse ? response : response.body();
                } catch (Throwable t) {
                    Throwable error = t instanceof HttpResponseException
                            ? new HttpException(((HttpResponseException) t).getStatusCode(), t.getMessage())
                            : t;
                    emitter.tryOnError(error);
                    return;
                }
                if (item == null) {
                    emitter.tryOnError(new NullPointerException("Response body was null (no content)"));
                    return;
                }
                emitter.onNext(item);
                emitter.onComplete();
            });
            if (rawType == Single.class) {
                return observable.singleOrError();
            }
            if (rawType == Flowable.class) {
                return observable.toFlowable(BackpressureStrategy.LATEST);
            }
            return observable;
        }
    }
}

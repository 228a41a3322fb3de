/*
 * Collects the settings for one Retrofit client and hands itself to TTRetrofit on build. The
 * settings are the base URL, the cache, retry and gzip flags, interceptors, Gson, and the
 * converter and call adapter factories. Retry and gzip start on and cache starts off; interceptors
 * come from RetrofitFactory with no extra ones passed in. Converter factories are created lazily
 * from the gson field, by addConverterFactory or by build, so gson must be set before either runs
 * for it to take effect.
 */
package com.ss.android.ugc.aweme.app.network;

import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.rxjava2.adapter.RxJava2CallAdapterFactory;
import com.google.gson.Gson;
import com.ss.android.ugc.aweme.framework.services.IRetrofit;
import com.ss.android.ugc.aweme.services.TTRetrofit;

import java.util.ArrayList;
import java.util.List;

public final class RetrofitBuilderImpl implements RetrofitBuilder {
    boolean cacheEnabled;
    Gson gson;
    boolean retryEnabled = true;
    boolean gzipEnabled = true;
    String baseUrl;
    List<Interceptor> interceptors = RetrofitFactory.createInterceptors((List<Interceptor>) null);
    List<Converter.Factory> converterFactories = null;
    List<CallAdapter.Factory> callAdapterFactories;

    public RetrofitBuilderImpl(String baseUrl) {
        List<CallAdapter.Factory> arrayList = new ArrayList();
        // Order matters: this factory comes first, so Task return types reach it before the Future
        // and RxJava2 factories.
        arrayList.add(new ErrorReportingCallAdapterFactory());
        arrayList.add(new RetrofitFactory.FutureCallAdapterFactory());
        arrayList.add(RxJava2CallAdapterFactory.create());
        this.callAdapterFactories = arrayList;
        this.baseUrl = baseUrl;
    }

    @Override
    public RetrofitBuilder addConverterFactory(Converter.Factory converterFactory) {
        if (converterFactories == null) {
            this.converterFactories = RetrofitFactory.createConverterFactories(this.gson);
        }
        // Inserts at the front so the newest factory is tried first: adding A then B gives [B, A,
        // then the defaults].
        converterFactories.add(0, converterFactory);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class cls = obj.getClass();
            if (RetrofitBuilderImpl.class == cls) {
                RetrofitBuilderImpl retrofitBuildImpl = (RetrofitBuilderImpl) obj;
                if (this.cacheEnabled != retrofitBuildImpl.cacheEnabled) {
                    return false;
                }
                if (this.retryEnabled != retrofitBuildImpl.retryEnabled) {
                    return false;
                }
                if (this.gzipEnabled != retrofitBuildImpl.gzipEnabled) {
                    return false;
                }
                return this.baseUrl.equals(retrofitBuildImpl.baseUrl);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines baseUrl's hash with each flag as 1 or 0 in multiply-by-31 steps, matching the
        // fields equals compares; with all flags false the result is baseUrl.hashCode() * 29791,
        // wrapping on int overflow.
        return ((((((this.baseUrl.hashCode() * 31) + (this.cacheEnabled ? 1 : 0)) * 31) + (this.retryEnabled ? 1 : 0)) * 31) + (this.gzipEnabled ? 1 : 0));
    }

    @Override
    public IRetrofit build() {
        // Uses the default converter list when addConverterFactory was never called.
        if (converterFactories == null) {
            this.converterFactories = RetrofitFactory.createConverterFactories(this.gson);
        }
        return new TTRetrofit(this);
    }
}

/*
 * Wraps one Retrofit instance behind the IRetrofit interface. The instance is built by
 * RetrofitFactory either from a base URL or from a prepared builder, and create hands each service
 * interface to that instance.
 */
package com.ss.android.ugc.aweme.services;

import com.bytedance.retrofit2.Retrofit;
import com.ss.android.ugc.aweme.app.network.RetrofitBuilderImpl;
import com.ss.android.ugc.aweme.app.network.RetrofitFactory;
import com.ss.android.ugc.aweme.framework.services.IRetrofit;

public final class TTRetrofit implements IRetrofit{

    final Retrofit retrofit;

    public TTRetrofit(String baseUrl) {
        retrofit = RetrofitFactory.createRetrofit(baseUrl);
    }

    public TTRetrofit(final RetrofitBuilderImpl builder) {
        retrofit = RetrofitFactory.buildRetrofit(builder);
    }

    @Override
    public final <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}

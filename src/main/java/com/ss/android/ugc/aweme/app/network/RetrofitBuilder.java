/*
 * Fluent contract for adding converter factories and then producing an IRetrofit client.
 */
package com.ss.android.ugc.aweme.app.network;

import com.bytedance.retrofit2.Converter;
import com.ss.android.ugc.aweme.framework.services.IRetrofit;

public interface RetrofitBuilder {
    RetrofitBuilder addConverterFactory(Converter.Factory factory);

    IRetrofit build();
}

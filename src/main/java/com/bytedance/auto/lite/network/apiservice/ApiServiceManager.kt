/*
 * Process-wide cache of Retrofit API service instances keyed by interface class. Each one is built
 * once with a Gson converter and an RxJava2 call adapter.
 */
package com.bytedance.auto.lite.network.apiservice

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory
import com.bytedance.retrofit2.rxjava2.adapter.RxJava2CallAdapterFactory
import com.bytedance.ttnet.utils.RetrofitUtils
import com.google.gson.Gson

/**
 * description api 管理类
 */

object ApiServiceManager {

    private val mApiMap = mutableMapOf<Class<*>, Any>()

    /**
     * Creates a new Gson on every call, even when a cached service is returned.
     */
    fun <T> getContentApiService(clazz: Class<T>, baseUrl: String): T {
        return getContentApiService(clazz, baseUrl, Gson())
    }

    @Synchronized
    fun <T> getContentApiService(clazz: Class<T>, baseUrl: String, gson: Gson): T {
        // A cached instance is returned whatever baseUrl or gson is passed, so the first call for
        // a class fixes both. @Synchronized keeps the lookup and the store under one lock.
        val api: T? = mApiMap[clazz] as? T
        return api ?: RetrofitUtils.createService(
            RetrofitUtils.createSsRetrofit(
                baseUrl, null,
                GsonConverterFactory.create(gson),
                RxJava2CallAdapterFactory.create()
            ), clazz
        )!!.also { mApiMap[clazz] = it }
    }
}

/*
 * Loads guide video details for a gid through MotorApi. The service is created lazily with a Gson
 * that uses MotorDeserializer, so polymorphic Data elements are resolved during parsing. The Rx
 * result is exposed as a suspend call.
 */
package com.bytedance.auto.lite20.immerse.motor.repo

import android.util.ArrayMap

import com.bytedance.auto.lite.dataentity.base.BaseResponseMotor
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.auto.lite20.immerse.motor.api.MotorApi
import com.bytedance.auto.lite20.immerse.motor.data.MotorDeserializer
import com.bytedance.auto.lite20.immerse.motor.data.MotorGuideVideoDetailData
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import kotlinx.coroutines.rx2.awaitSingle

/**
 * 品牌车型资源仓库
 */
object MotorRepo {

    /**
     * Built on the first loadMotorInfo call, then reused for every later call.
     */
    private val service: MotorApi by lazy {
        ApiServiceManager.getContentApiService(
            MotorApi::class.java,
            "https://api.example",
            createGson()
        )
    }

    private fun createGson() : Gson{
        val gson = GsonBuilder()
            .registerTypeAdapter(MotorGuideVideoDetailData.Data::class.java, MotorDeserializer())
            .create()
        return gson
    }

    /**
     * Suspends until the Observable emits its first item, and throws if it fails or completes
     * without one.
     */
    suspend fun loadMotorInfo(gid: String): BaseResponseMotor<MotorGuideVideoDetailData> {
        return service.guideVideoDetail(
            ArrayMap<String, Any>(1).apply {
                put("gid", gid)
            }
        ).awaitSingle()
    }
}

/*
 * Registers this device with the content service by sending its uuid in a fire-and-forget request
 * whose reply is ignored. The caller gets only a Disposable to cancel the request.
 */
package com.bytedance.auto.lite20.uishell.repo

import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.auto.lite20.uishell.api.RegisterApi
import com.bytedance.cube.launch.DeviceUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal object RegisterRepo {

  private val service: RegisterApi by lazy {
    ApiServiceManager.getContentApiService(RegisterApi::class.java, "https://api.content-service.example")
  }

  fun register(): Disposable {
    val data = mutableMapOf<String, Any>(
        "uuid" to (DeviceUtils.getUuid() ?: "")
    )
    // The request runs on the io scheduler and results return on the main thread, but the empty
    // subscribe() drops every emission.
    return service.register(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe()
  }

}

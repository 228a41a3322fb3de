package com.bytedance.ies.android.rifle.initializer.ad.download.handler

import android.content.Context
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.ss.android.download.api.download.DownloadModel

/** The app downloads of an ad page's context (the bridge's "get_downloading_task"). */
class RifleAppDownloadManager(private val providerFactory: ContextProviderFactory) {
    fun getDownloadingTask(): List<DownloadModel> =
        RifleAppDownloadBridgeUtils.getDownloadingTask(providerFactory.provideInstance(Context::class.java))
}

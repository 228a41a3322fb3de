/*
 * Builds the album identifier string and fetches album info over the network. loadAlbumInfo puts
 * source and collection id into a query map, calls the lazily created service, and suspends until
 * the first emission.
 */
package com.bytedance.auto.lite20.uishell.business.album

import android.util.ArrayMap

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.auto.lite20.uishell.api.AlbumInfoApi
import com.bytedance.auto.lite20.uishell.data.AlbumInfo

import kotlinx.coroutines.rx2.awaitFirst

object AlbumInfoRepo {
    private const val DOMAIN = "https://api-vehicle.example"

    /**
     * Created on first use, so the API service is only set up once a request is made.
     */
    private val service by lazy {
        ApiServiceManager.getContentApiService(
            AlbumInfoApi::class.java,
            DOMAIN
        )
    }

    /**
     * AlbumListRepo uses this same key format as its repoId.
     */
    fun createAlbumId(source: String, collectionId: String): String {
        return "source=$source&collection_id=$collectionId"
    }

    suspend fun loadAlbumInfo(source: String, collectionId: String): BaseResponse2<AlbumInfo> {
        val options = ArrayMap<String, Any>(2)
        options["source"] = source
        options["collection_id"] = collectionId
        // Suspends the caller until the first emission arrives.
        return service.loadAlbumInfo(options).awaitFirst()
    }

}

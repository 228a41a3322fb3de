/*
 * Supplies the album SDK with an access token fetched through CaptureRepository on the IO
 * scheduler. A fetch that returns a token caches it and notifies AlbumMgr. requestToken starts a
 * fetch in the background, getNewToken waits for one, and token reads the last cached value.
 */
package com.bytedance.auto.lite.capture.album.core.dep

import cn.lorriren.sdkcloud.epdepend.EpDependToken
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.album.core.AlbumMgr
import com.bytedance.auto.lite.capture.data.source.CaptureRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object AlbumTokenImpl: EpDependToken {
    /**
     * Starts empty and is replaced only by a non-null token from a response.
     */
    private var cachedToken = ""

    fun requestToken() = refreshToken().subscribe()

    val token
        get() = cachedToken

    override fun getNewToken(): String {
        // blockingFirst blocks the calling thread until the first value is emitted; a response
        // without a token returns an empty string and leaves the cache unchanged.
        return refreshToken().blockingFirst()
    }

    private fun refreshToken(): Observable<String> {
        return CaptureRepository.getAlbumToken()
            .subscribeOn(Schedulers.io())
            .map { response ->
                response.data?.token?.also { token ->
                    AlbumMgr.onTokenRefresh()
                    // AlbumMgr.onTokenRefresh runs before this assignment, so anything it reads
                    // through token still sees the previous value.
                    cachedToken = token
                    LogUtils.d("AutoCapture", "Fetch album token: $token")
                } ?: ""
            }
    }
}

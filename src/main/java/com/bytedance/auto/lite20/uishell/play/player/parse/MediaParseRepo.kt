/*
 * Resolves what the player should play for a feed item: either the item's own play URL or a
 * video-model string fetched from the media API. The audio and video fetchers share one shape.
 * Each builds a parameter map and calls the API on the IO scheduler, delivering on the main
 * thread. Each logs the response and maps it to data.videoModel. parsePlayKey picks the fetcher by
 * media type and suspends until the first emitted value arrives.
 */
package com.bytedance.auto.lite20.uishell.play.player.parse

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.MediaType
import com.bytedance.auto.lite20.uishell.data.canPlayByVideoModel
import com.bytedance.auto.lite20.uishell.data.getMediaType

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.awaitSingle

object MediaParseRepo {

    private const val TAG = "MediaParseRepo"

    private const val DOMAIN = "https://media-api.example"

    const val ERROR_CODE_MEDIA_PARSE: Int = Int.MAX_VALUE

    /**
     * Built lazily, so the API service is only created on the first audio or video request.
     */
    private val service: MediaParseApi by lazy {
        ApiServiceManager.getContentApiService(MediaParseApi::class.java, DOMAIN)
    }


    /**
     * The audio lookup is keyed by the item's id, sent as "group_id".
     */
    fun getAudioModel(id: String): Observable<String> {
        val params = mutableMapOf<String, Any>()
        params["group_id"] = id
        return service.getAudioInfo(params)
            .doOnSubscribe { LogUtils.d(TAG, "parseAudioData(), groupId: $id") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { LogUtils.d(TAG, "parseAudioData(), code: ${it.errno}, success: ${it.isSuccess}") }
            .map { it.data.videoModel }
            .doOnNext { LogUtils.d(TAG, "parseAudioData(), VideoModel: $it") }
            .doOnError { LogUtils.e(TAG, "parseAudioData(), error: $it") }
    }

    fun getVideoModel(videoId: String, source: String): Observable<String> {
        val params = mutableMapOf<String, Any>()
        params["video_id"] = videoId
        params["source"] = source
        // Both "video_id" and "source" are sent; a wrong source for the id still goes through the
        // same mapping and error logging.
        return service.getVideoModel(params)
            .doOnSubscribe { LogUtils.d(TAG, "parseVideoData(), vid: $videoId") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { LogUtils.d(TAG, "parseVideoData(), code: ${it.errno}, success: ${it.isSuccess}") }
            .map { it.data.videoModel }
            .doOnNext { LogUtils.d(TAG, "parseVideoData(), VideoModel: $it") }
            .doOnError { LogUtils.e(TAG, "parseVideoData(), error: $it") }
    }

    suspend fun parsePlayKey(
        model: FeedItemModel
    ): String {
        // Items that cannot play by video model return playUrl directly and make no network call.
        return if (model.canPlayByVideoModel()) {
            kotlinx.coroutines.withContext(Dispatchers.IO) {
                // This when has no else branch, so adding a MediaType value stops compilation here
                // until it gets a branch. awaitSingle returns the first emitted model string and
                // rethrows any stream error as an exception from this suspend call.
                when (model.getMediaType()) {
                    MediaType.VIDEO -> getVideoModel(model.vid, model.source)
                    MediaType.AUDIO -> getAudioModel(model.itemId)
                }.awaitSingle()
            }
        } else {
            model.playUrl
        }
    }
}

package com.ss.android.ugc.aweme.awemelist.api

import com.ss.android.ugc.aweme.app.network.RetrofitFactory
import com.ss.android.ugc.aweme.carplay.challenge.api.RetrofitChallengeApi
import com.ss.android.ugc.aweme.carplay.challenge.model.ChallengeResponse
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException

/**
 * Fetches pages of the video lists shown in the detail grids. Calls block, so they run off the
 * main thread.
 */
object AwemeListFetcher {

    /** The last first page of each challenge list, keyed by challenge id and query type. */
    private val firstPages = ConcurrentHashMap<String, ChallengeResponse>()

    /**
     * One page of a challenge's videos from cursor. With cacheEnabled, a first page that fails to
     * load is answered from the first page kept from the last successful load, if any.
     */
    @JvmStatic
    fun fetchChallengeAwemes(challengeId: String, cursor: Long, count: Int, queryType: Int, cacheEnabled: Boolean): ChallengeResponse? {
        val key = "$challengeId/$queryType"
        return try {
            val response = RetrofitChallengeApi.api.getChallengeAwemeList(challengeId, queryType, cursor, count, 0).get()
            if (cursor == 0L && response != null) {
                firstPages[key] = response
            }
            response
        } catch (e: ExecutionException) {
            val cached = if (cacheEnabled && cursor == 0L) firstPages[key] else null
            cached ?: throw RetrofitFactory.unwrapException(e)
        }
    }
}

/*
 * Repository for one author's audio list. It tags its reports with the audio category, fetches
 * pages through the audio endpoint and reports its media type as TYPE_AUDIO.
 */
package com.bytedance.auto.lite.author.business

import com.bytedance.auto.lite.author.api.AuthorServer
import com.bytedance.auto.lite.author.data.Constants
import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.feeder.data.FeedDataWrapper

import io.reactivex.Observable

class AuthorAudioRepo(
    params: Map<String, Any>,
    initialList: List<FeedItemModel>,
    private val uid: String,
) : AuthorBaseRepo(params, initialList, uid) {

    companion object {
        const val TAG = "AuthorAudioRepo"
    }

    init {
        reportInfo["category_name"] = "author_audio"
    }

    /**
     * Copies the incoming paging params, then sets user_id and a page size of 20, so these
     * overwrite any keys of the same name from the caller.
     */
    override fun load(param: Map<String, Any>): Observable<BaseResponse2<FeedDataWrapper>> {
        return AuthorServer.authorApi.getAudioList(
            param.toMutableMap().apply {
                this["user_id"] = userID
                this["limit"] = 20
            }
        )
    }

    override fun getKeyName(): String {
        return "author_audio_repo_tag"
    }

    override fun getRepoMediaType(): Int {
        return Constants.TYPE_AUDIO
    }

    /**
     * For uid 42 this gives author/audio?uid=42.
     */
    override fun getPath(): String {
        return "author/audio?uid=$uid"
    }
}

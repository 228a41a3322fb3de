/*
 * Repository for one author's videos that serves either short or normal videos, as chosen by
 * shortVideo. That choice sets the request flags, page size, media type, key name and path.
 */
package com.bytedance.auto.lite.author.business

import com.bytedance.auto.lite.author.api.AuthorServer
import com.bytedance.auto.lite.author.data.Constants
import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.feeder.data.FeedDataWrapper

import io.reactivex.Observable

class AuthorVideoRepo(
    params: Map<String, Any>,
    initialList: List<FeedItemModel>,
    private val uid: String,
    private val shortVideo: Boolean
) : AuthorBaseRepo(params, initialList, uid) {

    init {
        reportInfo["category_name"] = "author_video"
    }

    override fun load(param: Map<String, Any>): Observable<BaseResponse2<FeedDataWrapper>> {
        return AuthorServer.authorApi.getVideoList(
            param.toMutableMap().apply {
                this["user_id"] = userID
                // A short repo sends hotsoon=1 with limit 12; a normal one sends hotsoon=0 with
                // limit 10. Both overwrite any caller values.
                this["hotsoon"] = if (shortVideo) 1 else 0
                this["limit"] = if (shortVideo) 12 else 10
            }
        )
    }

    override fun getKeyName(): String {
        return "author_video_repo_${if (shortVideo) "short" else "normal"}_tag"
    }

    override fun getRepoMediaType(): Int {
        return if (shortVideo) Constants.TYPE_SHORT_VIDEO else Constants.TYPE_VIDEO
    }

    /**
     * For uid 42 and a short repo this gives author/video?uid=42&shortVideo=true.
     */
    override fun getPath(): String {
        return "author/video?uid=$uid&shortVideo=$shortVideo"
    }
}

/*
 * Loads feed pages from /v2/feed and tags each request with the trend from getTrend. By default
 * that trend comes from FeedTrend, and subclasses override getTrend to pin one source. The trend
 * also forms repoId. When personalization is off, the request carries an opt-out flag. Removing an
 * item swaps in a new list and republishes it.
 */
package com.bytedance.auto.lite20.uishell.business

import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.feeder.data.FeedDataWrapper
import com.bytedance.auto.lite20.uishell.play.repository.DefaultRepo
import io.reactivex.Observable
import java.util.HashMap

/**
 * 加载feed数据
 */
open class FeedRepo constructor(params: Map<String, Any> = HashMap(),
                                initialList: List<FeedItemModel> = emptyList()) :
    DefaultRepo(params = params, initialList = initialList) {

    companion object {
        const val FEED_REPO_ID = "feed"
    }

    /**
     * With trend "audio" this yields "feed/audio"; in the base class it follows FeedTrend, so the
     * id changes after FeedTrend.save.
     */
    override val repoId: String
        get() = FEED_REPO_ID + "/" + getTrend()

    private val service by lazy {
        ApiServiceManager.getContentApiService(FeederApi::class.java,
            "https://feed-host.example")
    }

    open fun getTrend(): String {
        return FeedTrend.get()
    }

    override fun load(param: Map<String, Any>): Observable<BaseResponse2<FeedDataWrapper>> {
        val map = param.toMutableMap()
        map["trend"] = getTrend()
        if (!Preference.isPersonalizationEnabled) {
            // 非千人千面请求，设置此参数
            map["off_personal_rec"] = 1
        }
        return service.loadFeed(map)
    }

    /**
     * 单独删除某个item
     */
    override fun remove(item: FeedItemModel): Boolean {
        // Builds a fresh list without the first equal element instead of mutating the held one,
        // then publishes it; when the item is absent, nothing changes and false is returned.
        if (fetchTotalList().contains(item)) {
            list = ArrayList(fetchTotalList()).apply {
                remove(item)
            }
            liveData.value = list
            return true
        }
        return false
    }

}

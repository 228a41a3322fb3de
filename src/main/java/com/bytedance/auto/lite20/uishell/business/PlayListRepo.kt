/*
 * Loads play-list pages from /v2/playlist, passing the caller's map straight through as the query.
 * The constructor params tune its behaviour: category marks local news, and from_category can turn
 * off refresh. name can be overridden and defaults to empty.
 */
package com.bytedance.auto.lite20.uishell.business

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.feeder.data.FeedDataWrapper
import com.bytedance.auto.lite20.uishell.play.repository.DefaultRepo
import io.reactivex.Observable
import java.util.HashMap

open class PlayListRepo constructor(params: Map<String, Any> = HashMap(),
                                    initialList: List<FeedItemModel> = emptyList(),
                                    id: String? = null,
                                    override var name: String = ""
) : DefaultRepo(id, params, initialList) {

    override fun isLocalNews(): Boolean {
        // True only for the exact string "local_news"; a missing key yields null and so false.
        return params["category"] == "local_news"
    }

    private val service by lazy {
        ApiServiceManager.getContentApiService(FeederApi::class.java,
            "https://feed-host.example")
    }

    override fun getPath(): String {
        return "play/list"
    }

    override fun load(param: Map<String, Any>): Observable<BaseResponse2<FeedDataWrapper>> {
        // The map is sent as given, with no trend or other keys added.
        return service.loadPlayList(param as MutableMap<String, Any>)
    }

    /**
     * 来源为motor_guide时不显示刷新按钮
     */
    override fun enableRefresh(): Boolean {
        val fromSource = params["from_category"]
        return if (fromSource == "motor_guide"){
            false
        } else {
            super.enableRefresh()
        }
    }
}

/*
 * Holds mutable tracking data for search results, shared between adapters and holders. Fields are
 * plain JVM fields so Java code can access them directly. imprId reads the impression id from the
 * response's log info and falls back to empty when model or logPb is null.
 */
package com.ss.android.ugc.aweme.discover.adapter

import android.util.Log
import com.ss.android.ugc.aweme.discover.mob.SearchMobContext
import com.ss.android.ugc.aweme.discover.model.SearchParam
import com.ss.android.ugc.aweme.discover.model.SearchResultResponse

class SearchMobParam(@JvmField internal var trackEnabled: Boolean) {

    @JvmField
    var model: SearchResultResponse? = null

    @JvmField
    internal var keyword: String? = null

    @JvmField
    var searchInfo: SearchParam? = null

    @JvmField
    var searchId = ""

    /**
     * -1 means unset; MusicSearchAdapter.indexOfMusic returns this value directly once it is
     * non-negative.
     */
    @JvmField
    internal var position = -1

    val imprId
        get() = model?.logPb?.imprId ?: ""

    private var triggerSearchAction = SearchMobContext.TriggerAction.FROM_SEARCH_RESULT

    fun setTriggerSearchAction(value: SearchMobContext.TriggerAction) {
        triggerSearchAction = value
        Log.d("why", "set triggerSearchAction" + value.value)
    }
}

/*
 * Puts the search keyword and enter method after the parent event's own parameters; putParams is
 * final, so subclasses cannot change this order.
 */
package com.ss.android.ugc.aweme.analytics

abstract class SearchEvent<E : SearchEvent<E>>(event: String) : AnalyticsEvent<E>(event) {
    @JvmField
    var enabled: Boolean = false

    var searchKeyword: String? = null
    var enterMethod: String? = null

    final override fun putParams() {
        super.putParams()
        putParam("search_keyword", searchKeyword, ParamType.Default)
        putParam("enter_method", enterMethod, ParamType.Default)
    }
}

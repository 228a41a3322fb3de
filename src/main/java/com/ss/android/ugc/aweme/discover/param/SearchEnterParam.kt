package com.ss.android.ugc.aweme.discover.param

import java.io.Serializable

/**
 * Where the user entered search from, sent with the search events: the entering page, its
 * business line, the previous page and the video (group) it was entered from.
 */
class SearchEnterParam : Serializable {
    var enterSearchFrom: String? = null
    var previousPage: String? = null
    var groupId: String? = null
    var enterSearchFromBusiness: Int = 0

    /** Collects the values before a SearchEnterParam is made from them. */
    class Builder {
        @JvmField
        var enterSearchFrom: String? = null
        @JvmField
        var previousPage: String? = null
        @JvmField
        var groupId: String? = null
        @JvmField
        var enterSearchFromBusiness: Int = 0
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}

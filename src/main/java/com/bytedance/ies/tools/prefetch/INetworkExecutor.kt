package com.bytedance.ies.tools.prefetch

import org.json.JSONObject

/** Does the web prefetcher's requests. */
interface INetworkExecutor {
    fun get(url: String, headers: Map<String, String>, callback: Callback)

    fun post(url: String, headers: Map<String, String>, mimeType: String, body: JSONObject, callback: Callback)

    /** The answer of one request: its body, or why it failed. */
    interface Callback {
        fun onSuccess(body: String?)

        fun onFailure(throwable: Throwable)
    }
}

/*
 * Runs the web prefetcher's GET and POST requests through the host's HttpRequest, with the host's
 * common params added, and hands the result to the prefetcher's callback. Both methods block on
 * the request and then pass the connection to answer, which picks failure or success.
 */
package com.bytedance.ies.android.rifle.initializer.web

import com.bytedance.ies.android.base.runtime.network.HttpRequest
import com.bytedance.ies.tools.prefetch.INetworkExecutor
import org.json.JSONObject
import java.io.IOException

/** Does the web prefetcher's requests through the host's network (BaseRuntime). */
object H5NetworkExecutor : INetworkExecutor {
    override fun get(url: String, headers: Map<String, String>, callback: INetworkExecutor.Callback) {
        answer(HttpRequest(url).headers(headers).needAddCommonParams(true).doGetForString(), callback)
    }

    override fun post(url: String, headers: Map<String, String>, mimeType: String, body: JSONObject, callback: INetworkExecutor.Callback) {
        // The JSON body is sent as UTF-8 bytes, with the caller's mime type as the content type.
        val request = HttpRequest(url).headers(headers).contentType(mimeType).needAddCommonParams(true)
            .sendData(body.toString().toByteArray(Charsets.UTF_8))
        answer(request.doPostForString(), callback)
    }

    private fun answer(connection: com.bytedance.ies.android.base.runtime.network.AbsStringConnection?, callback: INetworkExecutor.Callback) {
        // A null connection fails with an IOException, a connection that holds an exception fails
        // with that exception, and anything else succeeds with the response body as a string.
        when {
            connection == null -> callback.onFailure(IOException("no network"))
            connection.exception != null -> callback.onFailure(connection.exception)
            else -> callback.onSuccess(connection.stringResponseBody)
        }
    }
}

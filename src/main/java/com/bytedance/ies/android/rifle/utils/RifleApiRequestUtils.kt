/*
 * Sends a POST through HttpRequest and turns the returned connection into at most one callback,
 * posted to the main thread. post chooses between a JSON body and form parameters by content type,
 * then passes the connection to handleConnection. handleConnection asks handleError first and
 * falls through to handleSuccess only when handleError returns false. Success results are parsed
 * as JSON and tagged with the response log id. Exceptions thrown by the callback itself are
 * swallowed inside the posted runnables.
 */
package com.bytedance.ies.android.rifle.utils

import android.text.TextUtils
import com.bytedance.ies.android.base.runtime.network.AbsStringConnection
import com.bytedance.ies.android.base.runtime.network.HttpRequest
import com.bytedance.ies.android.base.runtime.thread.ThreadUtils
import org.json.JSONObject
import java.nio.charset.Charset

object RifleApiRequestUtils {
    private var TAG = RifleApiRequestUtils::class.java.simpleName

    const val CONTENT_TYPE = "Content-Type"
    internal const val X_TT_LOG_ID = "x-tt-logid"
    internal const val REQUEST_TAG_FROM = "request_tag_from"
    /**
     * Negative, so it cannot collide with a real HTTP status passed through from responseCode.
     */
    internal const val ERROR_CODE_408 = -408
    /**
     * Key added to every success JSON, holding the x-tt-logid header value, or an empty string
     * when that header is absent.
     */
    const val REQUEST_ID_KEY = "_Header_RequestID"
    private const val CONTENT_TYPE_JSON = "application/json"

    /**
     * The lookup is an exact, case-sensitive map key match, so a header stored as "X-Tt-Logid"
     * would give an empty id.
     */
    private fun getRequestLogId(responseHeaderMap: LinkedHashMap<String, String>): String {
        var logId = ""
        if (responseHeaderMap.containsKey("x-tt-logid")) {
            logId = responseHeaderMap[X_TT_LOG_ID] ?: ""
        }
        return logId
    }

    private fun handleError(
            errorCode: Int?,
            errorMsg: String?,
            throwable: Throwable?,
            callback: IResponseCallback
    ): Boolean {
        // Only a non-empty message or a throwable counts as an error; the code alone never does,
        // e.g. responseCode 500 with no errorMsg and no exception goes to handleSuccess.
        if (throwable == null && TextUtils.isEmpty(errorMsg)) {
            return false
        }

        // Message preference is a non-empty errorMsg, then the throwable's message, then ""; it is
        // used only to build a Throwable when none was given.
        val err = errorMsg?.takeIf { it.isNotEmpty() } ?: throwable?.message ?: ""
        // Returns true as soon as the post is queued, before the callback has run.
        ThreadUtils.getMainThreadHandler().post { runCatching { callback.onFailed(errorCode, throwable ?: Throwable(err)) } }
        RifleLogger.d(TAG, "handle error finish")
        return true
    }

    private fun handleSuccess(
            body: String?,
            respHeader: LinkedHashMap<String, String>,
            respCode: Int?,
            callback: IResponseCallback) {
        ThreadUtils.getMainThreadHandler().post {
            runCatching {
                // A null or non-JSON body becomes an empty object, e.g. body "ok" gives {} before
                // the request id key is added.
                val json = runCatching { JSONObject(body) }.getOrNull() ?: JSONObject()
                callback.onSuccess(json.put(REQUEST_ID_KEY, getRequestLogId(respHeader)), respHeader, respCode)
            }
        }
    }

    fun handleConnection(targetUrl: String, connection: AbsStringConnection?, callback: IResponseCallback) {
        if (connection == null) {
            // error, connection is null
            RifleLogger.d(TAG, "connection is null")
            // The message is non-empty, so handleError always reports failure here.
            handleError(ERROR_CODE_408, "connection failed", null, callback)
            return
        }
        // An empty body is treated the same as a missing one.
        val body = connection.stringResponseBody?.takeIf { it.isNotEmpty() }
        if (body == null) {
            RifleLogger.d(TAG, "response body is null")
            // No body and no error still counts as success: the callback gets only the request id
            // key.
            if (!handleError(connection.responseCode, connection.errorMsg, connection.exception, callback)){
                handleSuccess(body, connection.responseHeader, connection.responseCode, callback)
            }
            return
        }

        // no error
        if (!handleError(connection.responseCode, connection.errorMsg, connection.exception, callback)) {
            RifleLogger.d(TAG, "handle response body")
            handleSuccess(body, connection.responseHeader, connection.responseCode, callback)
        }
    }

    fun post(
            targetUrl: String,
            headers: Map<String, String>,
            contentType: String,
            postData: JSONObject,
            callback: IResponseCallback
    ) {
        runCatching {
            val headersMap = LinkedHashMap<String, String>().apply { putAll(headers) }
            // Exact string match, so "application/json; charset=utf-8" takes the form branch.
            val connection = when (contentType) {
                CONTENT_TYPE_JSON ->
                    HttpRequest(targetUrl)
                        .headers(headersMap)
                        .contentType(contentType)
                        .needAddCommonParams(true)
                        .sendData(postData.toString().toByteArray(Charset.forName("UTF-8"))).doPostForString()
                else -> {
                    // other content types: send the data as form parameters
                    val params = LinkedHashMap<String, String>()
                    // Each top-level key becomes a form field; a nested object or array is sent as
                    // its JSON text by optString.
                    postData.keys().forEach { key ->
                        params[key] = postData.optString(key, "")
                    }
                    HttpRequest(targetUrl)
                        .headers(headersMap)
                        .params(params)
                        .needAddCommonParams(true)
                        .doPostForString()
                }
            }
            handleConnection(targetUrl, connection, callback)
        }.onFailure {
            RifleLogger.e(TAG, "get failed", it)
        }
    }
}

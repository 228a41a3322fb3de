/*
 * Runs a bridge transport where the page signals native code by loading special URLs. handleSchema
 * claims any URL containing one of two marker constants. A dispatch marker makes native code
 * inject a script asking the page to flush its message queue. A result marker is parsed: the text
 * after the marker up to '&' is a type, and the rest is Base64 JSON listing calls. Each valid call
 * becomes a JsCallOriginInfo passed to JsBridge.onJsbridgeRequest.
 */
package com.bytedance.sdk.bytebridge.web.conduct

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.bytedance.sdk.bytebridge.base.utils.BridgeConstants
import com.bytedance.sdk.bytebridge.base.utils.Logger
import com.bytedance.sdk.bytebridge.web.context.IWebView
import com.bytedance.sdk.bytebridge.web.widget.JsCallOriginInfo
import com.bytedance.sdk.bytebridge.web.widget.JsCallType
import org.json.JSONArray

/**
 * for adapting js bridge that use Schema Message as transport method
 */
object SchemaMessage {
    private const val TAG = "ByteBridgeSchemaMessage"

    /**
     * The script calls _fetchQueue on JSBridge, or else on Native2JSBridge; if neither exposes it,
     * nothing runs.
     */
    private fun fetchQueue(view: IWebView) {
        JsBridge.loadUrl(
            view,
            "javascript:if(window.JSBridge && window.JSBridge._fetchQueue){ JSBridge._fetchQueue()} else if (window.Native2JSBridge && window.Native2JSBridge._fetchQueue){Native2JSBridge._fetchQueue()}"
        )
    }

    /**
     * 解析JSBridge message
     */
    private fun parseSchema(url: String): List<JsCallOriginInfo> {
        val results = mutableListOf<JsCallOriginInfo>()

        // Takes only the marker's length as the offset, so the URL must begin with the marker;
        // e.g. marker + "SCENE_FETCHQUEUE&abc" gives type "SCENE_FETCHQUEUE" and data "abc".
        val start: Int = BridgeConstants.Web.resultUrl.length
        val end = url.indexOf('&', start)
        // With no '&' after the marker there is no type/data split, so an empty list is returned.
        if (end <= 0) {
            return results
        }

        val type = url.substring(start, end)
        val data = url.substring(end + 1)

        // Only this type is decoded; any other type yields an empty list.
        if ("SCENE_FETCHQUEUE" == type) {
            if (data.isNotEmpty()) {
                try {
                    val byteArr = Base64.decode(data, Base64.NO_WRAP)
                    val jsonStr = String(byteArr, charset("UTF-8"))
                    val arr = JSONArray(jsonStr)
                    for (i in 0 until arr.length()) {
                        val jo = arr.getJSONObject(i)
                        val methodName = jo.optString("func")
                        val msgType = jo.optString("__msg_type")
                        // Entries need a non-empty __msg_type other than "event" plus a func name;
                        // anything else is dropped.
                        if (!TextUtils.isEmpty(msgType) && "event" != msgType && !TextUtils.isEmpty(methodName)) {
                            results.add(JsCallOriginInfo(jo, methodName, JsCallType.JS_SCHEME))
                        }
                    }
                } catch (e: Exception) {
                    // Bad Base64 or JSON stops the loop; calls already added before the failure
                    // are still returned.
                    Log.w(TAG, "failed to parse jsbridge msg queue $data")
                }
            }
        }

        return results
    }

    /**
     * 判断是否是JsBridge的消息，如果是的话，返回JsRequest，并处理
     */
    private fun approve(webView: IWebView, url: String): List<JsCallOriginInfo>? {
        // The dispatch marker is checked first, so a URL containing both markers only triggers a
        // queue fetch.
        if (url.contains(BridgeConstants.Web.dispatchMessageUrl)) {
            fetchQueue(webView)
            return null
        }

        if (url.contains(BridgeConstants.Web.resultUrl)) {
            // 解析JSBridge的消息
            return parseSchema(url)
        }

        return null
    }

    fun handleSchema(webView: IWebView, url: String): Boolean {
        Logger.d(TAG, " handleSchema url = $url")
        return try {
            if (shouldOverrideUrlLoading(url)) {
                // 检查是否是JsBridge发来的消息，如果是的话，处理它
                val jsRequests = approve(webView, url)
                jsRequests?.forEach {
                    JsBridge.onJsbridgeRequest(webView, it)
                }
                // True even when nothing was parsed, so every marker URL is consumed rather than
                // loaded.
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including one from request handling, reports the URL as not handled.
            false
        }
    }

    /**
     * 判断是否是有效的JSBridge schema
     */
    fun shouldOverrideUrlLoading(url: String): Boolean {
        return url.contains(BridgeConstants.Web.dispatchMessageUrl) || url.contains(BridgeConstants.Web.resultUrl)
    }
}

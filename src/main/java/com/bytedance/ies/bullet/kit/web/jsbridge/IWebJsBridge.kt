package com.bytedance.ies.bullet.kit.web.jsbridge

import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.bytedance.ies.bullet.core.kit.bridge.BridgeMethod
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeMethod
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeRegistry
import org.json.JSONObject

/** What the host says about a page's JS bridge: its object name and who may call what. */
interface IWebJsBridgeConfig {
    fun jsObjectName(): String
    fun getPublicFunc(): List<String>?
    fun getProtectedFunc(): List<String>?
    fun getSafeHost(): List<String>?
    fun getIgnoreGeckoSafeHost(): List<String>?
    fun jsBridgeDebug(): Boolean?
    fun disableAllPermissionCheck(): Boolean?
}

/** The JS bridge of one page. */
interface IWebJsBridge {
    /** Runs the call a bridge url (bytedance://method?params=...&callback_id=...) carries; false for other urls. */
    fun invokeJavaMethod(url: String?): Boolean

    /** Sends an event to the page. */
    fun sendEvent(name: String, params: Any?)
}

/**
 * The page's side: `window.<name>.call(method, paramsJson, callbackId)` (or a bytedance:// url) runs a
 * bridge method; the answer comes back through `window.<name>.onCallback(callbackId, resultJson)`
 * ({"code":1,"data":...} or {"code":<error>,"msg":...}), events through `window.<name>.onEvent(name, params)`.
 * Public methods may be called by any page, protected ones by pages of the safe hosts, private ones
 * by none (unless the config turns permission checks off).
 */
class WebJsBridge(
    private val webView: WebView,
    private val config: IWebJsBridgeConfig,
    private val registry: () -> IBridgeRegistry?
) : IWebJsBridge {
    private val name = config.jsObjectName()

    init {
        webView.addJavascriptInterface(this, name)
    }

    @JavascriptInterface
    fun call(method: String, params: String?, callbackId: String?) {
        webView.post { dispatch(method, params, callbackId) }
    }

    override fun invokeJavaMethod(url: String?): Boolean {
        val uri = url?.let { Uri.parse(it) } ?: return false
        if (uri.scheme != SCHEME || uri.host.isNullOrEmpty()) {
            return false
        }
        dispatch(uri.host!!, uri.getQueryParameter("params"), uri.getQueryParameter("callback_id"))
        return true
    }

    override fun sendEvent(name: String, params: Any?) {
        evaluate("onEvent(${JSONObject.quote(name)}, ${JSONObject.wrap(params).let { if (it is String || it is Char) JSONObject.quote(it.toString()) else it ?: "null" }})")
    }

    private fun dispatch(method: String, params: String?, callbackId: String?) {
        val answer = object : BridgeMethod.IReturn {
            override fun onSuccess(data: Any?) = reply(callbackId, JSONObject().put("code", 1).put("data", JSONObject.wrap(data)))

            override fun onFailed(code: Int, msg: String?) = reply(callbackId, JSONObject().put("code", code).put("msg", msg))
        }
        val target = registry()?.methods?.get(method)
        if (target == null) {
            answer.onFailed(-2, "no method $method")
            return
        }
        if (!isAllowed(target)) {
            answer.onFailed(-1, "no permission for $method")
            return
        }
        val json = try {
            if (params.isNullOrEmpty()) JSONObject() else JSONObject(params)
        } catch (e: Exception) {
            answer.onFailed(-3, "bad params")
            return
        }
        registry()?.handle(method, json, answer)
    }

    private fun isAllowed(method: IBridgeMethod): Boolean {
        if (config.disableAllPermissionCheck() == true || method.access == IBridgeMethod.Access.PUBLIC ||
            config.getPublicFunc()?.contains(method.name) == true) {
            return true
        }
        if (method.access == IBridgeMethod.Access.PROTECT || config.getProtectedFunc()?.contains(method.name) == true) {
            val host = webView.url?.let { Uri.parse(it).host } ?: return false
            return config.getSafeHost()?.any { host == it || host.endsWith(".$it") } == true
        }
        return false
    }

    private fun reply(callbackId: String?, result: JSONObject) {
        if (!callbackId.isNullOrEmpty()) {
            evaluate("onCallback(${JSONObject.quote(callbackId)}, $result)")
        }
    }

    private fun evaluate(call: String) {
        webView.post { webView.evaluateJavascript("window.$name && window.$name.$call", null) }
    }

    companion object {
        const val SCHEME = "bytedance"
    }
}

/*
 * Exposes native functions to web pages through bridge-annotated methods: closing the view,
 * reporting app and device info, proxying HTTP requests, logging out, opening a web page and
 * returning common request parameters. The sync methods return a BridgeSyncResult at once. fetch
 * returns an async result whose invoke builds the request; the reply reaches the page later
 * through callContext.callback, from the SDK's response callback. The two service objects are
 * looked up once at construction and shared by all methods. onBackCallback can run only until the
 * bridge unregisters the module and destroy clears it.
 */
package com.bytedance.auto.lite.account.core

import android.content.Intent
import android.net.Uri
import android.util.Pair

import androidx.core.content.ContextCompat

import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.R
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.Utils
import com.bytedance.cube.launch.app.AppInfoProvider
import com.bytedance.cube.launch.applog.ApplogService
import com.bytedance.cube.launch.webview.WebActivity
import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.retrofit2.client.Header
import com.bytedance.sdk.account.api.call.AbsApiCall
import com.bytedance.sdk.account.api.response.CommonRequestResponse
import com.bytedance.sdk.account.impl.BDAccountDelegate
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethodAsync
import com.bytedance.sdk.bridge.annotation.BridgeMethodSync
import com.bytedance.sdk.bridge.annotation.BridgeModuleOnUnRegister
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bytebridge.base.result.AbsBridgeAsyncResult
import com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult
import com.bytedance.sdk.bytebridge.base.utils.Logger
import com.bytedance.sdk.bytebridge.web.context.JsCallContext

import com.google.gson.JsonSyntaxException

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

/**
 * Web Bridge Method
 */
class JsBridgeModule(
    private var onBackCallback: Runnable?
) {

    /**
     * Resolved once per module instance; getAppInfo reads the app id, labels and version fields
     * from it.
     */
    private val appInfoProvider: AppInfoProvider = ServiceManager.getService(AppInfoProvider::class.java)

    private val applogService = ServiceManager.getService(ApplogService::class.java)

    /**
     * Builds a fresh map on each call, so callers may change it freely. iid and install_id both
     * carry the install id, and device_id carries the device id.
     */
    private fun getCommonApiParams(): Map<String, String> {
        return hashMapOf<String,String>().apply {
            put("iid", applogService.installId)
            put("device_id", applogService.deviceId)
            put("install_id", applogService.installId)
        }
    }

    /**
     * containerID is only logged. Every call reports success, even after destroy has set the
     * callback to null and nothing runs.
     */
    @BridgeMethodSync(value = "view.close", privilege = "public")
    fun close(@BridgeContext callContext: JsCallContext
              ,@BridgeParam("containerID") containerID:String?): BridgeSyncResult {
        LogUtils.d("JsBridgeModule", "bridge close containerID:$containerID")
        onBackCallback?.run()
        return BridgeSyncResult.createSuccessResult(null)
    }

    /**
     * Collects the fields into one JSON object for the page. user_id falls back to an empty string
     * when no user info is held, and statusBarHeight is always 0.
     */
    @BridgeMethodSync(value = "app.getAppInfo", privilege = "public")
    fun getAppInfo(@BridgeContext callContext: JsCallContext): BridgeSyncResult {
        LogUtils.d("JsBridgeModule", "bridge getAppInfo")
        val data = JSONObject()
            .apply {
                val userInfo = AccountManager.instance().userInfo
                val uesrIdStr = userInfo?.userIdStr ?: ""
                put("user_id", uesrIdStr)
                put("aid", appInfoProvider.appId.toString())
                put("appName", appInfoProvider.appLabel)
                put("innerAppName", appInfoProvider.appName)
                put("appVersion", appInfoProvider.versionName) // 版本号name
                put("channel", AUtils.channel)
                put("device_id", applogService.deviceId)
                put("versionCode", appInfoProvider.versionName)
                put("netType", Utils.getNetworkType(AUtils.application))
                put("statusBarHeight", 0)
                put("appVersonCode", appInfoProvider.versionCode.toString())   // 版本号code
                put("os_version", Utils.getDeviceVersion())
                put("device_platform", Utils.getDeviceOS())
                put("install_id", applogService.installId)
            }

        LogUtils.d("JsBridgeModule", "bridge getAppInfo data:$data")
        return BridgeSyncResult.createSuccessResult(data)
    }

    /**
     * The page sends params for GET and data for any other method as JSON object strings. Only GET
     * and POST are carried out.
     */
    @BridgeMethodAsync(value = "app.fetch", privilege = "public")
    fun fetch(@BridgeContext callContext: JsCallContext
              , @BridgeParam("url") url: String
              , @BridgeParam(value = "method", defaultString = "GET") method: String
              , @BridgeParam("header") header: String
              , @BridgeParam("params", defaultString = "{}") params: String
              , @BridgeParam("data") data: String
              , @BridgeParam("needCommonParams", defaultBoolean = false) needCommonParams: Boolean
              , @BridgeParam("responseType") responseType: String
    ): AbsBridgeAsyncResult {
        return object : AbsBridgeAsyncResult() {
            override fun destroy() {
                Logger.d("JsBridgeModule", "setClipboardData destroy")
            }

            /**
             * Does the whole request setup in order: builds the parameter map, splits the URL into
             * base and relative path, and dispatches through the account SDK, whose callback
             * replies to the page.
             */
            override fun invoke() {

                LogUtils.d(
                    "JsBridgeModule",
                    "fetch content: $url method $method params:$params headers:$header"
                )
                var urlWithQuery = url
                var paramsMap: MutableMap<String, String>? = null
                try {
                    // The map is created before parsing, so a JSON error leaves an empty map
                    // rather than null, and the request still goes out.
                    paramsMap = mutableMapOf()
                    // 优先取出参数
                    val paramsData = if (method == "GET") {
                        params
                    } else {
                        data
                    }
                    // Only the source string depends on method. For example, method POST with data
                    // {"a":1,"b":"x"} gives the map a="1", b="x", because every value is
                    // stringified.
                    val bodyObjectKeys = JSONObject(paramsData).keys()
                    var key: String
                    while (bodyObjectKeys.hasNext()) {
                        key = bodyObjectKeys.next()
                        // The string is parsed again for each key; a nested object or array
                        // becomes its JSON text as the value.
                        paramsMap[key] = JSONObject(paramsData).get(key).toString()
                    }
                    if (needCommonParams) {
                        // putAll runs after the page's own values are added, so a page key named
                        // iid, device_id or install_id is overwritten by the native value.
                        paramsMap.putAll(getCommonApiParams())
                    }
                    if (paramsMap.isNotEmpty()) {
                        // The builder appends the pairs to url. paramsMap then takes the builder's
                        // own params, and that map is what goes on to parseUrl and to the request.
                        UrlBuilder(url).let { builder ->
                            for (mutableEntry in paramsMap) {
                                builder.addParam(mutableEntry.key, mutableEntry.value)
                            }
                            urlWithQuery = builder.toString()
                            paramsMap = builder.params
                        }
                    } else {
                        // An empty map is replaced by null, so null rather than an empty map is
                        // passed on.
                        paramsMap = null
                    }
                } catch (e: JsonSyntaxException) {
                    LogUtils.e("JsBridgeModule", "fetch bridge JsonSyntaxException: $e")
                } catch (e: JSONException) {
                    LogUtils.e("JsBridgeModule", "fetch bridge JSONException: $e")
                }

                val headList = mutableListOf<Header>()
                if (header.isNotEmpty()) {
                    val headerKeys = JSONObject(header).keys()
                    var key: String
                    while (headerKeys.hasNext()) {
                        key = headerKeys.next()
                        headList.add(Header(key, JSONObject(header).get(key).toString()))
                    }
                }

                var urlPair: Pair<String, String>? = null
                try {
                    // parseUrl receives the original url, not urlWithQuery, together with the map.
                    urlPair = UrlUtils.parseUrl(url, paramsMap)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // When parsing failed, the method ends here without calling callContext.callback,
                // so the page gets no reply for this request.
                if (urlPair == null) {
                    return
                }

                // baseurl
                val baseUrl = urlPair.first
                // relative_path[?param1=value1&param2=value2 ...&paramN=valueN]
                val relativePath = urlPair.second

                // Every response, whatever its error code, is reported to the page as a bridge
                // success. The page must read status, which holds response.error, and response,
                // which holds the result or an empty string when there is none.
                val callback = object : AbsApiCall<CommonRequestResponse?>() {
                    override fun onResponse(response: CommonRequestResponse?) {
                        LogUtils.d(
                            "JsBridgeModule",
                            "response code: ${response?.error} msg: ${response?.errorMsg}"
                        )
                        val data = JSONObject().apply {
                            put("status", response?.error)    // 状态码以接口响应状态码为准
                            put(
                                "response", response?.result ?: ""
                            )
                        }
                        callContext.callback(BridgeSyncResult.createSuccessResult(data))
                    }
                }

                LogUtils.d(
                    "JsBridgeModule",
                    "request urlPair baseUrl: $baseUrl relativePath $relativePath"
                )


                // The match is case-sensitive: "GET" and "POST" are dispatched, while any other
                // value, including lowercase "get", throws UnsupportedOperationException inside
                // invoke. Both branches pass the joined URL through addCommonParamsWithLevel with
                // the same arguments.
                when (method) {
                    "POST" -> {
                        BDAccountDelegate.getCommonRequestProxy().doCommonPostRequestUrl(
                            applogService.addCommonParamsWithLevel(
                                baseUrl + relativePath,
                                true,
                                0
                            ), paramsMap, callback
                        )
                    }
                    "GET" -> {
                        BDAccountDelegate.getCommonRequestProxy().doCommonGetRequestWithUrl(
                            applogService.addCommonParamsWithLevel(
                                baseUrl + relativePath,
                                true,
                                0
                            ), paramsMap, callback
                        )
                    }
                    else -> throw UnsupportedOperationException("unsupported method except GET and POST")
                }
                LogUtils.d(
                    "JsBridgeModule",
                    "request urlWithQuery: $urlWithQuery paramsMap $paramsMap headList $headList"
                )
            }
        }
    }

    /**
     * Clearing onBackCallback means any close call after unregistering runs nothing.
     */
    @BridgeModuleOnUnRegister
    fun destroy() {
        onBackCallback = null
        LogUtils.d("JsBridgeModule", "bridge module destroy")
    }

    /**
     * Delegates entirely to AccountManager and reports success without waiting for any result from
     * it.
     */
    @BridgeMethodSync(value = "app.logout", privilege = "public")
    fun logout(@BridgeContext callContext: JsCallContext): BridgeSyncResult {
        LogUtils.d("JsBridgeModule", "bridge app.logout")
        AccountManager.instance().logout()
        return BridgeSyncResult.createSuccessResult(null)
    }

    @BridgeMethodSync(value = "view.open", privilege = "public")
    fun open(
        @BridgeContext callContext: JsCallContext,
        @BridgeParam("url") uri: String,
    ): BridgeSyncResult {
        LogUtils.d("JsBridgeModule", "bridge open url:$uri")
        return try {
            val builder = Uri.parse(uri)
            val url: String? = builder.getQueryParameter("url")
            val intent = Intent(AUtils.application, WebActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", AUtils.application.getString(R.string.account_title_logoff_agreement))
                // Limits the intent to this app's own package, so only a component inside the app
                // can receive it.
                `package` = AUtils.application.packageName
            }
            // Any exception from parsing or from starting the activity is caught below and turned
            // into an error result that echoes the original uri.
            ContextCompat.startActivity(AUtils.application, intent, null)
            BridgeSyncResult.createSuccessResult(null)
        } catch (e: Exception) {
            LogUtils.e(TAG, "bridge open error: $e")
            BridgeSyncResult.createErrorResult("uri解析异常", JSONObject().apply {
                put(
                    "url", uri
                )
            })
        }
    }

    /**
     * Returns the same three keys and values that fetch merges into its parameters when
     * needCommonParams is true.
     */
    @BridgeMethodSync(value = "app.getApiParams", privilege = "public")
    fun getApiParams(@BridgeContext callContext: JsCallContext): BridgeSyncResult {
        LogUtils.d(TAG, "bridge close getApiParams")
        val jsonData = JSONObject()

        getCommonApiParams().forEach {
            jsonData.put(it.key, it.value)
        }

        return BridgeSyncResult.createSuccessResult(jsonData)
    }

    companion object {
        /**
         * 15 * 1000 = 15000, the 15 seconds of the comment expressed in milliseconds.
         */
        const val MAX_TIMEOUT: Long = 15 * 1000 // 15秒超时
        private const val TAG = "JsBridgeModule"
    }

}

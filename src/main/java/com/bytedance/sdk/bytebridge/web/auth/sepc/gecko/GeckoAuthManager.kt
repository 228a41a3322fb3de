/*
 * Fetches JS bridge authorization rules with a JSON POST, caches the raw per-access-key content in
 * SharedPreferences, and parses it into two in-memory maps held by one GeckoAuthRuleTotal: rule
 * lists keyed by domain, and overridden method lists. fetchAuthRule builds the request on the
 * caller's thread and runs the network I/O on a new thread. The response then goes to
 * parseHttpResponseToAuthRule, which stores the content and passes it to
 * parseAccessKeyContentToAuthRule to refill both maps. The tryGet accessors reparse the stored
 * copy when memory is empty, so geckoAuthConfig with an application must be set before they or a
 * fetch run. Two volatile flags keep one request in flight and block new ones after a parse that
 * does not throw.
 */
package com.bytedance.sdk.bytebridge.web.auth.sepc.gecko

import android.content.Context
import android.text.TextUtils
import com.bytedance.sdk.bytebridge.base.utils.Logger
import com.bytedance.sdk.bytebridge.web.auth.sepc.gecko.model.GeckoAuthConfig
import com.bytedance.sdk.bytebridge.web.auth.sepc.gecko.model.GeckoAuthRule
import com.bytedance.sdk.bytebridge.web.auth.sepc.gecko.model.GeckoAuthRuleTotal
import com.bytedance.sdk.bytebridge.web.context.JsContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

object GeckoAuthManager {
    private const val TAG = "ByteBridge-GeckoAuthManager"
    private const val STORE_NAME = "JsBridgeAuthStore"
    private const val ACCESS_KEY_CONTENT = "accessKeyContent"
    private const val CHANNEL_JSB_AUTH = "_jsb_auth"
    /**
     * Shared by every reader and parser; both maps are cleared and refilled in place, so the
     * accessors hand out live references rather than snapshots.
     */
    private val authRuleTotal = GeckoAuthRuleTotal()

    /**
     * Only its application is read here, for SharedPreferences; the config passed to fetchAuthRule
     * is a separate value used just for the request fields.
     */
    var geckoAuthConfig: GeckoAuthConfig? = null


    /**
     * Set before a request starts and reset on every failure path, so a later call may retry; it
     * stays true after success, where requestSuccess blocks calls anyway.
     */
    @Volatile
    private var requesting = false

    /**
     * Set once parsing finishes without throwing, even when the parser returned early on a bad
     * status; nothing in this object clears it.
     */
    @Volatile
    private var requestSuccess = false

    /**
     * Lazy fallback: an empty domain map triggers a reload from preferences; any exception, such
     * as a missing application or malformed stored JSON, is printed and swallowed, so the current
     * map, possibly empty, is returned.
     */
    fun tryGetAuthRuleMap(): Map<String, List<GeckoAuthRule>> {
        try {
            val authSize = authRuleTotal.authRuleMap.size
            if (authSize == 0) {
                getJsAuthRuleFromSP()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return authRuleTotal.authRuleMap
    }

    fun tryGetOverriddenMethods(): Map<String, List<String>> {
        try {
            val authSize = authRuleTotal.authRuleMap.size
            // Reloads only when both maps are empty; overridden methods alone in memory suppress
            // the reload.
            if (authSize == 0 && authRuleTotal.overriddenMethodMap.isEmpty()) {
                getJsAuthRuleFromSP()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return authRuleTotal.overriddenMethodMap
    }

    private fun storeJsAuthRule(content: String) {
        // Throws on the calling thread before any thread starts; the caller does not wait for the
        // write to finish.
        val application = geckoAuthConfig?.application
            ?: throw RuntimeException("ByteBridge need application context")
        // Persist the access key content off the calling thread
        Thread {
            application.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(ACCESS_KEY_CONTENT, content)
                .apply()
        }.start()
    }

    private fun getJsAuthRuleFromSP() {
        val application = geckoAuthConfig?.application ?: throw RuntimeException("ByteBridge need application context")
        val sp = application.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        // The empty default means nothing has been stored yet, and that case skips parsing; parse
        // errors propagate to the tryGet callers.
        val content = sp.getString(ACCESS_KEY_CONTENT, "")!!
        if (content.isNotEmpty()) {
            parseAccessKeyContentToAuthRule(content)
        }
    }

    fun fetchAuthRule(geckoAuthConfig: GeckoAuthConfig, callContext: JsContext) {
        // Once a parse has succeeded, rules come only from memory or preferences for the rest of
        // the process.
        if (requestSuccess) {
            //只要请求成功，不重新请求
            return
        }
        if (requesting) {
            return
        }
        requesting = true
        try {
            val accessKey = geckoAuthConfig.accessKey
            val realUrl = geckoAuthConfig.geckoUrl
            // Builds a body such as
            // {"common":{"aid":…,"app_version":…,"device_id":…,"os":0},"deployment":{"<accessKey>":[{"local_version":0,"channel":"_jsb_auth"}]}}.
            val params = JSONObject().apply {
                put(
                    "common", JSONObject().apply {
                        put("aid", geckoAuthConfig.aid)
                        put("app_version", geckoAuthConfig.appVersion)
                        put("device_id", geckoAuthConfig.deviceId)
                        put("os", 0)
                    }
                )
                put(
                    "deployment", JSONObject().apply {
                        put(accessKey, JSONArray().apply {
                            put(JSONObject().apply {
                                put("local_version", 0)
                                put("channel", CHANNEL_JSB_AUTH)
                            })

                        })
                    }
                )
            }.toString()
            // Opening the connection does no network I/O; a malformed URL throws here and reaches
            // the outer catch, which resets requesting and reports a fetch exception.
            val conn = URL(realUrl).openConnection() as HttpURLConnection
            conn.apply {
                requestMethod = "POST"
                setRequestProperty("Content-Type", "application/json")
                setRequestProperty("Accept", "application/json")
                setRequestProperty("Content-length", params.length.toString())
                doInput = true
                doOutput = true
                useCaches = false
            }

            Thread {
                try {
                    Logger.d(TAG, "开始Gecko的网络请求")
                    val out = conn.outputStream
                    out.write(params.toByteArray())
                    out.close()
                    // The body is written before connect, and reading responseCode completes the
                    // exchange.
                    conn.connect()

                    val responseCode = conn.responseCode

                    if (responseCode == 200 || responseCode == 201) {
                        val reader = BufferedReader(InputStreamReader(conn.inputStream))
                        // Each line gets a trailing newline; the JSON parser ignores this
                        // whitespace.
                        var message = reader.readLine()

                        val sb = StringBuilder()
                        while (message != null) {
                            sb.append(message + "\n")
                            message = reader.readLine()
                        }
                        reader.close()
                        val responseContent = sb.toString()

                        // Failures here include malformed JSON and the missing-application
                        // exception from storeJsAuthRule, since both run on this thread.
                        try {
                            parseHttpResponseToAuthRule(responseContent, accessKey)
                            requestSuccess = true
                        } catch (e: Exception) {
                            requesting = false
                            callContext.monitor(GeckoErrorType.GECKO_PARSE_RESPONSE_RUNTIME_EXCEPTION)
                        }
                    } else {
                        // Non-200/201 codes only log, and clearing the flag allows a retry.
                        requesting = false
                        Logger.e(TAG, "auth 请求异常: ${conn.responseCode}")
                    }
                } catch (e: Exception) {
                    // Catches I/O failures while writing, connecting or reading.
                    requesting = false
                    Logger.e(TAG, "auth 请求异常: 网络错误")
                }
            }.start()
        } catch (e: Exception) {
            requesting = false
            callContext.monitor(GeckoErrorType.GECKO_FETCH_AUTH_RULE_RUNTIME_EXCEPTION)
        }
    }

    /**
     * Expects {"status":0,"data":{"packages":{"<accessKey>":[…]}}}. Each early return only logs
     * and leaves memory and preferences unchanged, yet the caller still counts it as success.
     */
    internal fun parseHttpResponseToAuthRule(responseContent: String, accessKey: String) {
        //从HTTP接口返回中提取规则，并存成内存和SP缓存
        if (TextUtils.isEmpty(responseContent)) {
            Logger.e(TAG, "auth 请求成功，但是内容为空")
            return
        }
        val json = JSONObject(responseContent)
        val message = json.optString("message")
        val status = json.optInt("status")
        if (status != 0) {
            Logger.e(TAG, "auth 请求成功，但是返回结果不 success，message = $message status = $status")
            return
        }
        val dataJson = json.optJSONObject("data")
        if (dataJson == null) {
            Logger.e(TAG, "auth 请求成功，但是 data 为空")
            return
        }
        val packagesJson = dataJson.optJSONObject("packages")
        if (packagesJson == null) {
            Logger.e(TAG, "auth 请求成功，但是 packages 为空")
            return
        }
        // optString returns an array value as its JSON text, which the next steps store and then
        // parse back into a JSONArray.
        val accessKeyContent = packagesJson.optString(accessKey)

        //将AccessKey对应的Channel(_jsb_auth)的结果信息保存到SP中
        storeJsAuthRule(accessKeyContent)
        parseAccessKeyContentToAuthRule(accessKeyContent)
    }

    /**
     * Synchronized so the network thread and a lazy reload cannot interleave clearing and
     * refilling the maps. It takes the first entry whose package_type is 3 and whose channel is
     * "_jsb_auth". For example,
     * [{"channel":"x","package_type":3},{"channel":"_jsb_auth","package_type":3,"content":{…}}]
     * selects the second entry.
     */
    @Synchronized
    fun parseAccessKeyContentToAuthRule(accessKeyContent: String) {
        //从AccessKeyContent取出指定Channel(_jsb_auth)的内容map
        val accessKeys = JSONArray(accessKeyContent)
        var responseContent: JSONObject? = null
        if (accessKeys.length() > 0) {
            for (i in 0 until accessKeys.length()) {
                val item = accessKeys.optJSONObject(i)
                if (item != null) {
                    val channel = item.optString("channel")
                    val packageType = item.optInt("package_type")
                    if (packageType == 3
                        && TextUtils.equals(channel, CHANNEL_JSB_AUTH)
                    ) {
                        responseContent = item
                        break
                    }
                }
            }
        } else {
            // An empty array leaves both maps as they were.
            Logger.e(TAG, "auth 请求成功，但是 accessKeys 为空")
            return
        }

        if (responseContent != null) {
            val responseContentMap =
                responseContent!!.optJSONObject("content")

            if (responseContentMap == null) {
                // A missing content object keeps the previous rules in both maps.
                Logger.e(TAG, "请求成功，但 content 为空")
                return
            }
            getAuthRuleMapFromJSONObject(responseContentMap)
            // When overridden_methods is absent, the previous overridden map survives even though
            // the domain map was just replaced.
            getOverriddenMethodsFromJSONObject(responseContent!!.optJSONObject("overridden_methods"))
        } else {
            Logger.d(TAG, "找不到对应channel的responseContent")
        }
    }

    private fun getOverriddenMethodsFromJSONObject(jsonObject: JSONObject?) {
        if (jsonObject == null) {
            return
        }
        // Cleared only when a replacement object exists.
        authRuleTotal.overriddenMethodMap.clear()
        val keyIterator = jsonObject.keys()
        while (keyIterator.hasNext()) {
            val key = keyIterator.next()
            authRuleTotal.overriddenMethodMap[key] =
                parseJSONArrayToStringArray(jsonObject.optJSONArray(key))
        }
    }

    private fun getAuthRuleMapFromJSONObject(jsonobject: JSONObject) {
        //取出各个domain下认证规则
        val keyIterator = jsonobject.keys()
        // Keys whose value is not an array are left out. For example, {"a.com":[{…}],"b.com":"x"}
        // maps only a.com.
        authRuleTotal.authRuleMap.clear()
        while (keyIterator.hasNext()) {
            val key = keyIterator.next()
            val jsonArray = jsonobject.optJSONArray(key)
            if (jsonArray == null) {
                Logger.e(TAG, "auth 请求成功，但是 authRules 为空")
            } else {
                val authRules: MutableList<GeckoAuthRule> = ArrayList()
                for (i in 0 until jsonArray.length()) {
                    // Array elements that are not objects come back null and are dropped, so a
                    // domain can map to an empty list.
                    getAuthRuleFromJSONObject(jsonArray.optJSONObject(i))?.let {
                        authRules.add(it)
                    }
                }
                authRuleTotal.authRuleMap[key] = authRules
            }
        }
    }

    private fun parseJSONArrayToStringArray(jsonArray: JSONArray?): List<String> {
        val stringArray = mutableListOf<String>()
        if (jsonArray == null) {
            return stringArray
        }
        (0 until jsonArray.length()).forEach {
            // Elements are coerced to strings, so numbers in the array become their text.
            stringArray.add(jsonArray.getString(it))
        }
        return stringArray
    }


    /**
     * Returns null only for a missing object. pattern and group use optString, so absent keys do
     * not throw, and a missing method array leaves that field as GeckoAuthRule constructs it.
     */
    private fun getAuthRuleFromJSONObject(jsonObject: JSONObject?): GeckoAuthRule? {
        if (jsonObject == null) {
            return null
        }
        val authRule = GeckoAuthRule()
        val pattern = jsonObject.optString("pattern")
        val group = jsonObject.optString("group")
        authRule.pattern = pattern
        authRule.group = group

        //包含方法提取
        val includedMethodArray = jsonObject.optJSONArray("included_methods")
        if (includedMethodArray != null) {
            val includedMethods = mutableListOf<String>()
            (0 until includedMethodArray.length()).forEach {
                // optString turns a null element into a string rather than skipping it, so the
                // list length always matches the array's.
                includedMethods.add(includedMethodArray.optString(it))
            }
            authRule.includedMethods = includedMethods
        } else {
            Logger.e(TAG, "auth 请求成功，但是 includedMethodArray 为空")
        }

        //非包含方法提取
        val excludedMethodArray = jsonObject.optJSONArray("excluded_methods")
        if (excludedMethodArray != null) {
            val excludedMethods = mutableListOf<String>()
            (0 until excludedMethodArray.length()).forEach {
                excludedMethods.add(excludedMethodArray.optString(it))
            }
            authRule.excludedMethods = excludedMethods
        } else {
            Logger.e(TAG, "auth 请求成功，但是 excludedMethodArray 为空")
        }
        return authRule
    }


}

/*
 * Decides whether a web page may call a bridge method by matching the page URL against per-domain
 * rules held by GeckoAuthManager. authWrapper first screens out public methods, disabled config,
 * and empty, local-file or non-HTTP URLs. It then applies any privilege override and finds the
 * rule list for the host. newAuthCheck compares the first matching rule's privilege and method
 * lists with the method. A plain TRUE or FALSE is final, and auth hands every other result to the
 * rollback callback.
 */
package com.bytedance.sdk.bytebridge.web.auth.sepc.gecko

import android.text.TextUtils

import com.bytedance.sdk.bytebridge.base.ByteBridge
import com.bytedance.sdk.bytebridge.base.model.BridgeInfo
import com.bytedance.sdk.bytebridge.base.model.BridgeMethodInfo
import com.bytedance.sdk.bytebridge.base.utils.BridgeUtils
import com.bytedance.sdk.bytebridge.base.utils.Logger
import com.bytedance.sdk.bytebridge.web.auth.AbsJsAuthFilter
import com.bytedance.sdk.bytebridge.web.auth.sepc.gecko.model.GeckoAuthConfig
import com.bytedance.sdk.bytebridge.web.auth.sepc.gecko.model.GeckoAuthResult
import com.bytedance.sdk.bytebridge.web.auth.sepc.gecko.model.GeckoAuthRule
import com.bytedance.sdk.bytebridge.web.context.JsContext

import java.util.ArrayList
import java.util.regex.Pattern

class GeckoAuthFilter(
    private val geckoAuthConfig: GeckoAuthConfig
    , private val authRollback: IGeckoAuthRollback
) : AbsJsAuthFilter() {

    companion object {
        private const val TAG = "ByteBridge-GeckoAuthFilter"
    }

    /**
     * Each construction writes its config into the shared GeckoAuthManager object.
     */
    init {
        GeckoAuthManager.geckoAuthConfig = geckoAuthConfig
    }

    /**
     * Returns a GeckoAuthResult, not a Boolean, so that auth can tell a definite answer from the
     * error cases. Most error cases also report a GeckoErrorType through jsContext.monitor.
     */
    private fun authWrapper(bridgeInfo: BridgeInfo, jsContext: JsContext): GeckoAuthResult {
        // Rules are fetched on every call, before any early return, including for public methods.
        GeckoAuthManager.fetchAuthRule(geckoAuthConfig, jsContext)
        val bridgeMethodInfo = bridgeInfo.bridgeMethodInfo
        // This reads the declared privilege, because overrides are applied only further down. A
        // method declared public is therefore granted even if an override list names it.
        if (bridgeMethodInfo.getMethodPrivilege() == "public") {
            return GeckoAuthResult.TRUE
        }

        // 新的鉴权不开启
        if (!geckoAuthConfig.enableGeckoAuth) {
            //兜底当前检测的
            return GeckoAuthResult.EXCEPTION_ROLLBACK
        }

        val urlForAuth = jsContext.urlForAuth
        val localFileUrl = geckoAuthConfig.localFileUrl
        // url为空时返回异常结果
        if (TextUtils.isEmpty(urlForAuth)) {
            jsContext.monitor(GeckoErrorType.GECKO_AUTH_MISSING_INFO)
            return GeckoAuthResult.EXCEPTION_EMPTY_URL
        }
        // A URL that starts with the configured local file prefix is granted without host or rule
        // checks. A null or empty prefix skips this step.
        if (!TextUtils.isEmpty(localFileUrl) && urlForAuth!!.startsWith(localFileUrl!!)) { // 直接放开
            jsContext.monitor(GeckoErrorType.GECKO_AUTH_FOUND_LOCAL_FILE_URL)
            return GeckoAuthResult.TRUE
        }
        // 非HTTP请求返回异常结果
        if (!BridgeUtils.isHttpUrl(
                urlForAuth!!
            )
        ) {
            jsContext.monitor(GeckoErrorType.GECKO_AUTH_MISSING_INFO)
            return GeckoAuthResult.EXCEPTION_NOT_HTTP
        }
        val originDomain = BridgeUtils.parseUriHost(urlForAuth)
        if (TextUtils.isEmpty(originDomain)) {
            jsContext.monitor(GeckoErrorType.GECKO_AUTH_MISSING_INFO)
            return GeckoAuthResult.EXCEPTION_PARSE_HOST_ERROR
        }
        try {
            // This changes bridgeMethodInfo, so the privilege read just below is the overridden
            // one.
            overrideMethodPrivilege(bridgeMethodInfo)
            //优先走重写后的
            val bridgeName = bridgeMethodInfo.getBridgeMethodName()
            val authGroup = bridgeMethodInfo.getMethodPrivilege()
            if (TextUtils.isEmpty(bridgeName)) {
                jsContext.monitor(GeckoErrorType.GECKO_AUTH_MISSING_INFO)
                return GeckoAuthResult.EXCEPTION_BRIDGE_NAME_EMPTY
            }
            if (TextUtils.isEmpty(authGroup)) {
                jsContext.monitor(GeckoErrorType.GECKO_AUTH_MISSING_INFO)
                return GeckoAuthResult.EXCEPTION_BRIDGE_PRIVILEGE_EMPTY
            }

            var host = originDomain!!
            // 多级域名需要转化为最后两级之后再查这里的配置
            val urls = host.split("\\.".toRegex())
                .toTypedArray()
            // For example, host a.b.c.d becomes c.d, and a host with a single label is kept as it
            // is.
            if (urls.size > 1) {
                host = urls[urls.size - 2] + "." + urls[urls.size - 1]
            }
            val authRuleMap: Map<String, List<GeckoAuthRule>?> =
                GeckoAuthManager.tryGetAuthRuleMap()
            // A non-null list for the reduced host wins, even an empty one, which then gives
            // EXCEPTION_AUTH_RULE_EMPTY.
            val authRuleList = GeckoAuthManager.tryGetAuthRuleMap()[host]
            if (authRuleList != null) {
                return newAuthCheckWrapper(urlForAuth, bridgeName, authGroup, authRuleList)
            }
            // 这里可能会有一些其他的case，比方说子域名的case
            for ((key, value) in authRuleMap) {
                // Falls back to the full host. The first entry, in the map's iteration order,
                // whose key equals the host or is a dot-suffix of it supplies the rules.
                if (TextUtils.equals(originDomain, key) || originDomain.endsWith("." + key)) {
                    return newAuthCheckWrapper(urlForAuth, bridgeName, authGroup, value)
                }
            }
        } catch (e: Exception) {
            jsContext.monitor(GeckoErrorType.GECKO_AUTH_RUNTIME_EXCEPTION)
            return GeckoAuthResult.EXCEPTION_RUNTIME
        }

        // No rule key matched the host, and authRollback decides this result too.
        return GeckoAuthResult.EXCEPTION_RUNTIME
    }

    /**
     * True when any entry, with its namespace stripped, equals the already stripped bridge name.
     * An empty list gives false.
     */
    private fun checkListWithoutNamespace(
        authRuleList: List<String>,
        bridgeNameWithoutNamespace: String
    ): Boolean {
        for (authRuleJsbName in authRuleList) {
            val noNamespaceJsbNameInRule =
                BridgeUtils.getBridgeNameWithoutNamespace(authRuleJsbName)
            if (TextUtils.equals(
                    noNamespaceJsbNameInRule,
                    bridgeNameWithoutNamespace
                )
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Ranks a privilege case-insensitively: public 1, protected 2, private 3. Unknown or empty
     * names rank -1.
     */
    private fun getGroupWeight(authGroup: String?): Int {
        var result = -1 // 不存在的权限为-1
        if (!TextUtils.isEmpty(authGroup)) {
            when (authGroup!!.lowercase()) {
                "public" -> result = 1
                "protected" -> result = 2
                "private" -> result = 3
            }
        }
        return result
    }

    /**
     * True when the rule group ranks at or above the method's group. For example, a protected
     * method (2) under a private rule (3) gives true. Either group empty gives false.
     */
    private fun isGroupMatchAuth(prefixAuthGroup: String?, absAuthGroup: String?): Boolean {
        if (TextUtils.isEmpty(prefixAuthGroup) || TextUtils.isEmpty(absAuthGroup)) {
            return false
        }
        val prefixAuthGroupWeight = getGroupWeight(prefixAuthGroup)
        val absAuthGroupWeight = getGroupWeight(absAuthGroup)
        return absAuthGroupWeight >= prefixAuthGroupWeight
    }

    /**
     * Under a rule that ranks at or above the method, every name is allowed except the excluded
     * ones. Under a lower-ranked rule, only included names that are not excluded are allowed.
     */
    private fun newAuthCheck(
        originUrl: String, bridgeName: String, authGroup: String,
        authRuleList: List<GeckoAuthRule>
    ): Boolean {
        var authRuleGroup = ""
        var includedMethods: List<String> = ArrayList()
        var excludedMethods: List<String> = ArrayList()
        // 取第一条从url开头匹配的规则
        ruleLoop@ for (authRule in authRuleList) {
            val pathRegexPattern = authRule.pattern
            val pathPattern = Pattern.compile(pathRegexPattern)
            val m = pathPattern.matcher(originUrl)
            while (m.find()) {
                Logger.d(TAG, "match str = " + m.group() + " matcher.start() " + m.start())
                if (m.start() != 0) {
                    continue
                }
                authRuleGroup = authRule.group
                // These assertions throw on a rule that lacks either list, and authWrapper turns
                // that into EXCEPTION_RUNTIME.
                includedMethods = authRule.includedMethods!!
                excludedMethods = authRule.excludedMethods!!
                break@ruleLoop
            }
        }

        //存在该域名和路径相关配置
        if (TextUtils.isEmpty(authRuleGroup)) {
            return false
        }
        var jsbInConfig: Boolean

        // 规则域为private等
        if (isGroupMatchAuth(
                authGroup,
                authRuleGroup
            )
        ) { //黑名单等于优先
            if (excludedMethods.contains(bridgeName)) {
                return false
            }
            // With ignoreNameSpace set, an exclusion that matches once namespaces are stripped
            // also denies the call.
            jsbInConfig =
                if (ByteBridge.bridgeConfig.ignoreNameSpace) {
                    val bridgeNameWithoutNamespace =
                        BridgeUtils.getBridgeNameWithoutNamespace(bridgeName)
                    checkListWithoutNamespace(excludedMethods, bridgeNameWithoutNamespace)
                } else {
                    false
                }
            return !jsbInConfig
        } else { // 规则域为public等且存在的protected等
            // Here the rule ranks below the method, for example a public rule for a private
            // method.
            jsbInConfig = includedMethods.contains(bridgeName)
            if (jsbInConfig) {
                return !excludedMethods.contains(bridgeName)
            }

            // Without ignoreNameSpace, a name that is not included exactly is denied.
            jsbInConfig =
                if (ByteBridge.bridgeConfig.ignoreNameSpace) {
                    val bridgeNameWithoutNamespace =
                        BridgeUtils.getBridgeNameWithoutNamespace(bridgeName)
                    (checkListWithoutNamespace(includedMethods, bridgeNameWithoutNamespace)
                            && !checkListWithoutNamespace(excludedMethods, bridgeNameWithoutNamespace))
                } else {
                    false
                }

            return jsbInConfig
        }
    }

    /**
     * A null or empty rule list is reported as EXCEPTION_AUTH_RULE_EMPTY, so the rollback decides
     * it.
     */
    private fun newAuthCheckWrapper(
        originUrl: String, bridgeName: String, authGroup: String,
        authRuleList: List<GeckoAuthRule>?
    ): GeckoAuthResult {
        if (authRuleList == null || authRuleList.isEmpty()) {
            return GeckoAuthResult.EXCEPTION_AUTH_RULE_EMPTY
        }
        return if (newAuthCheck(
                originUrl,
                bridgeName,
                authGroup,
                authRuleList
            )
        ) GeckoAuthResult.TRUE else GeckoAuthResult.FALSE
    }

    /**
     * Sets bridgeMethod's privilege to the group of the first override entry, in iteration order,
     * that names the bridge. The name counts when it matches exactly or, with ignoreNameSpace set,
     * with namespaces stripped.
     */
    private fun overrideMethodPrivilege(bridgeMethod: BridgeMethodInfo) {
        val bridgeName = bridgeMethod.getBridgeMethodName()
        if (TextUtils.isEmpty(bridgeName)) {
            return
        }

        val bridgeOverrides = GeckoAuthManager.tryGetOverriddenMethods()
        if (bridgeOverrides.isEmpty()) {
            return
        }

        val enableNamespace = ByteBridge.bridgeConfig.ignoreNameSpace
        val bridgeNameWithoutNamespace = BridgeUtils.getBridgeNameWithoutNamespace(bridgeName)

        for ((overrideAuthGroup, overrideBridgeList) in bridgeOverrides.entries) {
            if (overrideBridgeList.isEmpty()) {
                continue
            }
            if (overrideBridgeList.contains(bridgeName)) {
                bridgeMethod.setMethodPrivilege(overrideAuthGroup)
                return
            }
            if (enableNamespace
                && checkListWithoutNamespace(overrideBridgeList, bridgeNameWithoutNamespace)
            ) {
                bridgeMethod.setMethodPrivilege(overrideAuthGroup)
                return
            }
        }
    }

    /**
     * Every exception result, including EXCEPTION_ROLLBACK from a disabled config, gets its answer
     * from authRollback.
     */
    override fun auth(bridgeInfo: BridgeInfo, callContext: JsContext): Boolean {
        val geckoAuthResult =
            authWrapper(bridgeInfo, callContext)
        return when (geckoAuthResult) {
            GeckoAuthResult.TRUE -> {
                true
            }
            GeckoAuthResult.FALSE -> {
                false
            }
            else -> {
                // 走到这里的都是出异常的，交给回滚逻辑判断
                authRollback.rollback(geckoAuthResult, bridgeInfo, callContext)
            }
        }
    }
}

/*
 * Holds the account feature's network calls in one stateless object. One family goes through three
 * lazily built API services (two open-platform hosts and DOMAIN) and returns RxJava Observables,
 * usually reduced to the response's data or success flag. Another family goes through the account
 * SDK's common request proxy, with the path decorated with common query parameters and the result
 * delivered to an AbsApiCall callback. Several suspend functions bridge those callbacks into
 * coroutines with suspendCancellableCoroutine. They resume either by passing the continuation to
 * SdkResponse or by resuming it inside an anonymous SDK callback.
 */
package com.bytedance.auto.lite.account.data

import android.util.ArrayMap
import com.bytedance.auto.lite.account.AccountManager
import com.bytedance.auto.lite.account.api.BaseApi
import com.bytedance.auto.lite.account.api.DouYinApi
import com.bytedance.auto.lite.account.api.TouTiaoApi
import com.bytedance.auto.lite.account.core.SdkResponse
import com.bytedance.auto.lite.adaption.common.PlatformLoader
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.bdinstall.Level
import com.bytedance.cube.launch.DeviceUtils
import com.bytedance.cube.launch.applog.ApplogService
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.sdk.account.api.call.AbsApiCall
import com.bytedance.sdk.account.api.call.MobileApiResponse
import com.bytedance.sdk.account.api.response.CommonRequestResponse
import com.bytedance.sdk.account.impl.BDAccountDelegate
import com.bytedance.sdk.account.mobile.query.QuickLoginQueryObj
import com.bytedance.sdk.account.mobile.query.SendCodeQueryObj
import com.bytedance.sdk.account.mobile.thread.call.QuickLoginCallback
import com.bytedance.sdk.account.mobile.thread.call.SendCodeCallback
import com.ss.android.common.applog.NetUtil
import io.reactivex.Observable
import kotlin.coroutines.resume
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 账号相关数据仓库
 * **/
object Repository {

    /**
     * Base URL of baseServer; every call that is not tied to the DouYin or TouTiao open platform
     * goes to this host.
     */
    private const val DOMAIN = "https://account-api.example"

    private const val TAG = "Account"

    /**
     * Kotlin's default lazy is synchronized, so the service is built once, on first use, and that
     * one instance is shared by every later call from any thread.
     */
    private val douYinServer by lazy {
        ApiServiceManager.getContentApiService(
            DouYinApi::class.java,
            "https://open.douyin.com"
        )
    }

    private val touTiaoServer by lazy {
        ApiServiceManager.getContentApiService(
            TouTiaoApi::class.java,
            "https://open.snssdk.com"
        )
    }

    /**
     * Backs the generic platform branches plus the bind-list, unbind, car-account and sync calls.
     */
    private val baseServer by lazy {
        ApiServiceManager.getContentApiService(
            BaseApi::class.java,
            DOMAIN
        )
    }

    /**
     * 获取绑定二维码
     * **/
    fun getBindQrCode(accountType: AccountType): Observable<QrCode> {
        LogUtils.d(TAG, "getBindQrCode, accountType: ${accountType.platform}")
        // DouYin and TouTiao are asked for a code on their own hosts with a fixed scope and client
        // key. Every other AccountType falls into the else branch and only sends its platform id
        // to baseServer. All three branches unwrap the response to its data field.
        return when (accountType) {
            AccountType.DouYin -> {
                // HashMap(mapOf(...)) copies the fixed pairs into a new mutable HashMap on every
                // call, so no map instance is shared between requests.
                douYinServer.getQrCode(
                    HashMap(
                        mapOf(
                            "scope" to "user_info,fans.list,following.list",
                            "optional_scope_check" to "mobile",
                            "state" to "",
                            "next" to "account-api.example",
                            "client_key" to "YOUR_DOUYIN_CLIENT_KEY"
                        )
                    )
                ).map { it.data }
            }
            AccountType.TouTiao -> {
                touTiaoServer.getQrCode(
                    HashMap(
                        mapOf(
                            "scope" to "user_info,fans.list,following.list",
                            "optional_scope_check" to "mobile",
                            "state" to "",
                            "next" to "account-api.example",
                            "client_key" to "YOUR_TOUTIAO_CLIENT_KEY"
                        )
                    )
                ).map { it.data }
            }
            else -> {
                // The explicit HashMap<String, Any> type lets the platform value be put in
                // whatever type accountType.platform has, unlike the String-only maps above.
                baseServer.getQrCode(
                    HashMap<String, Any>(
                        mapOf(
                            "platform_id" to accountType.platform
                        )
                    )
                ).map { it.data }
            }
        }
    }

    /**
     * 查询绑定二维码状态
     * **/
    fun checkBindQrCode(
        token: String,
        accountType: AccountType
    ): Observable<QrCodeStatus> {
        LogUtils.d(TAG, "checkBindQrCode, accountType: ${accountType.platform}")
        // How failure is detected depends on the host. The open-platform branches compare msg with
        // "error", while the baseServer branch reads the success flag. In both cases the failure
        // becomes a QrCodeStatus with status "error" instead of a stream error.
        return when (accountType) {
            AccountType.DouYin -> {
                douYinServer.checkQrCode(
                    ArrayMap<String, String>().apply {
                        put("token", token)
                        put("scope", "user_info")
                        put("next", "account-api.example")
                    }
                ).map {
                    // When msg is "error", a synthetic status carrying the caller's token is
                    // emitted, so subscribers can treat failure like any other poll result. Any
                    // other msg passes data through unchanged.
                    when (it.msg) {
                        "error" -> {
                            QrCodeStatus(
                                token = token,
                                status = "error"
                            )
                        }
                        else -> {
                            it.data
                        }
                    }
                }
            }

            AccountType.TouTiao -> {
                touTiaoServer.checkQrCode(
                    ArrayMap<String, String>().apply {
                        put("token", token)
                        put("scope", "user_info")
                        put("next", "account-api.example")
                    }
                ).map {
                    when (it.msg) {
                        "error" -> {
                            QrCodeStatus(
                                token = token,
                                status = "error"
                            )
                        }
                        else -> {
                            it.data
                        }
                    }
                }
            }
            else -> {
                baseServer.checkQrCode(
                    ArrayMap<String, Any>().apply {
                        put("platform_id", accountType.platform)
                        put("token", token)
                    }
                ).map {
                    // Unlike the open-platform branches, a failure here keeps the server's msg in
                    // QrCodeStatus.message so it can be shown to the user.
                    if (it.success) {
                        it.data
                    } else {
                        QrCodeStatus(
                            token = token,
                            status = "error",
                            message = it.msg
                        )
                    }
                }
            }
        }
    }


    /**
     * 获取合作伙伴绑定列表(包含 tsp 与 cp)
     ***/
    fun getPartnerBindList(): Observable<List<Account>> {
        LogUtils.d(TAG, "getPartnerBindList()")
        // The response is reduced to its data list, so the caller never sees the success flag or
        // msg.
        return baseServer.getBindList(
            HashMap<String, Any>().apply {
                // Whether TSP bindings are included follows the platform configuration flag, while
                // CP bindings are always requested.
                put("with_tsp", PlatformLoader.config.isSupportUnbindCarAccount)
                put("with_cp", true)
            }
        ).map {
            it.data
        }
    }


    /**
     * 解绑合作伙伴账号
     *
     * **/
    fun unbindPartnerAccount(
        bindId: Int,
        platform: String
    ): Observable<Boolean> {
        LogUtils.d(TAG, "unbindPartnerAccount(), bindId: $bindId, platform: $platform")
        return baseServer.unbindAccount(
            ArrayMap<String, String>().apply {
                // The bind id is turned into a string because the parameter map only holds String
                // values.
                put("bind_id", "$bindId")
                put("platform_id", platform)
            }
        ).map {
            // Only the success flag is emitted. The response body is dropped.
            it.success
        }
    }


    /**
     * 获取扫描第三方平台登录二维码
     *
     * **/
    fun getLoginQrCode(): Observable<PassportResponse<QrCode>> {
        // Unlike getBindQrCode, the raw PassportResponse is returned without unwrapping, so the
        // caller must read data and msg itself. It always targets the DouYin host.
        LogUtils.d(TAG, "getLoginQrCode")
        val params = ArrayMap<String, String>().apply {
            put("scope", "user_info,fans.list,following.list")
            put("optional_scope_check", "mobile")
            put("client_key", "YOUR_DOUYIN_CLIENT_KEY")
            put("state", "")
            put("next", "account-api.example")
        }
        return douYinServer.getQrCode(params)
    }

    /**
     * 查询第三方平台登录二维码状态
     *
     * **/
    fun checkLoginQrCode(token: String): Observable<PassportResponse<QrCodeStatus>> {
        LogUtils.d(TAG, "checkLoginQrCode")
        val params = ArrayMap<String, String>().apply {
            put("token", token)
            put("scope", "user_info")
            put("next", "account-api.example")
        }
        // No mapping is applied here, so an "error" msg reaches the caller as-is instead of being
        // turned into a QrCodeStatus with status "error" as in checkBindQrCode.
        return douYinServer.checkQrCode(params)
    }


    /**
     * 登录
     * **/
    fun getDouYinLoginToken(response: AbsApiCall<CommonRequestResponse>) {
        // A GET with no parameters (null) to the login_authorize path, with common parameters
        // added through ApplogService at level 0. The outcome arrives only through the given
        // callback.
        BDAccountDelegate.getCommonRequestProxy()
            .doCommonGetRequestWithPath(
                ServiceManager.getService(ApplogService::class.java)
                    .addCommonParamsWithLevel(
                        "/passport/auth/login_authorize",
                        true,
                        0
                    ),
                null,
                response
            )
    }


    /**
     * requestGrantTicket(申请GrantTicket)
     * 该方法只用于拿到 GrantTicket
     * **/
    fun requestGrantTicket(
        callback: AbsApiCall<CommonRequestResponse>
    ) {
        // Posts to the ticket endpoint with a fixed client key and the user_info scope. The result
        // is delivered only to the callback.
        LogUtils.d(TAG, "requestGrantTicket()")
        val params = ArrayMap<String, String>()
        params["client_key"] = "YOUR_OPEN_CLIENT_KEY"
        params["scope"] = "user_info"
        BDAccountDelegate.getCommonRequestProxy()
            .doCommonPostRequestPath(
                ServiceManager.getService(ApplogService::class.java).addCommonParamsWithLevel(
                    "/passport/open/authorize/ticket",
                    true,
                    0
                ),
                params,
                callback
            )
    }

    /**
     * requestGrantCode(授权GrantCode)
     * **/
    fun requestGrantCode(
        grantTicket: String,
        callback: AbsApiCall<CommonRequestResponse>
    ) {
        LogUtils.d(TAG, "requestGrantCode()")
        val params = ArrayMap<String, String>()
        // Sends the same client_key and scope as requestGrantTicket, plus response_type=code and
        // the ticket, so those two values must stay in step between the two requests.
        params["client_key"] = "YOUR_OPEN_CLIENT_KEY"
        params["scope"] = "user_info"
        params["response_type"] = "code"
        params["ticket"] = grantTicket
        BDAccountDelegate.getCommonRequestProxy()
            .doCommonPostRequestPath(
                ServiceManager.getService(ApplogService::class.java).addCommonParamsWithLevel(
                    "/passport/open/authorize",
                    true,
                    0
                ),
                params,
                callback
            )
    }


    /**
     * syncBindRelationShip
     * **/
    fun syncBindRelationShip(
        accountId: String,
        type: String
    ): Observable<CarAccountBind> {
        LogUtils.d(TAG, "syncBindRelationShip(), accountId: $accountId, type: $type")
        // The response is reduced to its data field, a CarAccountBind.
        return baseServer.syncBindRelationShip(
            ArrayMap<String, String>().apply {
                put("third_account_type", type)
                put("third_account_id", accountId)
            }

        ).map {
            it.data
        }
    }

    /**
     * syncLoginWithCarAccount(通过车机账号同步登录)
     * **/
    fun syncLoginWithCarAccount(
        accountId: String,
        type: String,
        params: Map<String, String>?
    ): Observable<AccessToken> {
        LogUtils.d(TAG, "syncLoginWithCarAccount, accountId: $accountId")
        // The fixed keys are put first and the caller's map is merged afterwards with putAll. A
        // caller map that contains third_account_type therefore replaces the type argument. For
        // example, type "a" with params {third_account_type: "b"} sends "b". A null params map
        // adds nothing.
        val paramsMap = ArrayMap<String, String>().apply {
            put("third_account_type", type)
            put("third_account_id", accountId)
            params?.let {
                this.putAll(it)
            }
        }
        return baseServer.syncLoginWithCarAccount(paramsMap)
            .map {
                it.data
            }
    }

    /**
     * bindCarAccount(绑定车机账号)
     * **/
    suspend fun bindCarAccount(
        grantCode: String,
        thirdAccountId: String,
        thirdAccountType: String,
        params: Map<String, String>?
    ): Boolean = run {
        // run makes the block's last expression the return value, so the Boolean comes from
        // awaitSingle. It suspends until the Observable emits a value and rethrows a stream error
        // to the caller.
        LogUtils.d(TAG, "bindCarAccount: $thirdAccountId")
        val paramsMap = ArrayMap<String, String>().apply {
            put("third_account_type", thirdAccountType)
            put("third_account_id", thirdAccountId)
            // device_sn and grant_code are put before the caller's params are merged, so an extra
            // entry with the same key replaces them, just as it would replace the account type or
            // id.
            put("device_sn", DeviceUtils.getUuid())
            put("grant_code", grantCode)
            params?.let {
                this.putAll(it)
            }
        }
        LogUtils.d(TAG, "请求参数 params $paramsMap")
        baseServer.bindCarAccount(paramsMap).map {
            LogUtils.d(TAG, "response $it")
            // Only the success flag decides the result. The logged response is not otherwise used.
            it.success
        }.awaitSingle()
    }


    /**
     *
     * 解绑车机
     * **/
    fun unBindCarAccount(
        accountId: String,
        type: String
    ): Observable<Boolean> {
        LogUtils.d(TAG, "unBindCarAccount(), accountId: $accountId, type: $type")
        return baseServer.unBindCarAccount(
            ArrayMap<String, String>().apply {
                put("third_account_type", type)
                put("third_account_id", accountId)
                // Unbinding sends the same device_sn source as bindCarAccount, so the server can
                // match the device that made the binding.
                put("device_sn", DeviceUtils.getUuid())
            }
        ).map {
            it.success
        }
    }

    /**
     * 发送验证码
     * **/
    suspend fun sendSmsCode(mobile:String, type:Int): MobileApiResponse<SendCodeQueryObj> = suspendCancellableCoroutine {
        // The SDK callback is bridged into the coroutine. On success the response is returned
        // as-is. On error the error code is written into the response's error field and that
        // response is returned, so callers must check error rather than catch an exception.
        AccountManager.instance().sendCode(mobile, type, object : SendCodeCallback() {
            override fun onSuccess(response: MobileApiResponse<SendCodeQueryObj>?) {
                // The continuation is resumed only while the coroutine is still active. The elvis
                // return leaves the callback without resuming when the response is null.
                if(it.isActive){
                    it.resume(response ?: return)
                }
            }

            override fun onError(
                response: MobileApiResponse<SendCodeQueryObj>?,
                errorCode: Int
            ) {
                // The error path runs only when the SDK supplies a response object, because the
                // code is stored on that object before resuming.
                response?.run {
                    this.error = errorCode
                    it.resume(this)
                }

            }
        })
    }


    /**
     * 手机号登录
     * **/
    suspend fun loginByMobile(mobile:String, code:String): MobileApiResponse<QuickLoginQueryObj> = suspendCancellableCoroutine {
        // Follows the same bridge as sendSmsCode: a non-null response resumes the coroutine on
        // success, and on error it resumes after the errorCode is copied into response.error.
        AccountManager.instance().loginByMobile(mobile, code, object : QuickLoginCallback() {
            override fun onSuccess(response: MobileApiResponse<QuickLoginQueryObj>?) {
                response?.run {
                    if(it.isActive) {
                        it.resume(this)
                    }
                }
            }

            override fun onError(
                response: MobileApiResponse<QuickLoginQueryObj>?,
                errorCode: Int
            ) {
                response?.run {
                    this.error = errorCode
                    it.resume(this)
                }
            }
        })
    }


    /**
     * 通过授权码登录
     * **/
    suspend fun loginByCode(code: String): CommonRequestResponse = suspendCancellableCoroutine {
        // The code is exchanged for a login session with fixed aid and platform_app_id.
        // need_mobile and check_mobile are both sent as "1".
        val params = ArrayMap<String, String>()
        params["code"] = code
        params["aid"] = "YOUR_AID"
        params["platform_app_id"] = "YOUR_PLATFORM_APP_ID"
        params["need_mobile"] = "1"
        params["check_mobile"] = "1"
        LogUtils.d(TAG, "loginByCode params: $params")
        // SdkResponse gets the continuation, so the coroutine stays suspended until that object
        // resumes it with the SDK's response.
        BDAccountDelegate.getCommonRequestProxy()
            .doCommonPostRequestPath(
                NetUtil.addCommonParamsWithLevel(
                    "/passport/auth/bind_with_mobile_login",
                    true,
                    Level.L0
                ),
                params,
                SdkResponse(it)
            )
    }


    /**
     * 通过 accessToken 登录
     * **/
    fun loginByAccessToken(
        accessToken: String,
        openId: String,
        callback: AbsApiCall<CommonRequestResponse>
    ) {
        // Callback-based rather than suspend: access_token and open_id are posted, and the result
        // goes only to the supplied callback.
        LogUtils.d(TAG, "loginByAccessToken")
        val params = ArrayMap<String, String>()
        params["access_token"] = accessToken
        params["open_id"] = openId
        BDAccountDelegate.getCommonRequestProxy()
            .doCommonPostRequestPath(
                NetUtil.addCommonParamsWithLevel(
                    "/passport/login_by_access_token",
                    true,
                    Level.L0
                ),
                params,
                callback
            )
    }


    /**
     * unbindInternalAccount(解绑账号)
     * **/
    fun unbindInternalAccount(
        platformName: String,
        response: AbsApiCall<CommonRequestResponse>
    ) {
        LogUtils.d(TAG, "unbindInternalAccount(), platformName: $platformName")
        val params = ArrayMap<String, String>()
        // Only the platform name is sent, and the outcome reaches the caller solely through the
        // response callback.
        params["platform"] = platformName
        BDAccountDelegate.getCommonRequestProxy()
            .doCommonPostRequestPath(
                ServiceManager.getService(ApplogService::class.java).addCommonParamsWithLevel(
                    "/passport/auth/unbind",
                    true,
                    0
                ),
                params,
                response
            )
    }

    /**
     * checkBindInternalByMobile
     * **/
    suspend fun checkBindInternalByMobile(platform: String): CommonRequestResponse = suspendCancellableCoroutine {
        // Uses a GET to ask whether binding by mobile is possible. bindInternalByMobile posts the
        // same platform_app_id parameter to perform the binding.
        LogUtils.d(TAG, "checkBindInternalByMobile(), platform: $platform")
        val params = ArrayMap<String, String>()
        params["platform_app_id"] = platform
        BDAccountDelegate.getCommonRequestProxy()
            .doCommonGetRequestWithPath(
                NetUtil.addCommonParamsWithLevel(
                    "/passport/auth/can_bind_by_mobile",
                    true,
                    Level.L0
                ),
                params,
                SdkResponse(it)
            )

    }

    /**
     * bindInternalByMobile
     * **/
    suspend fun bindInternalByMobile(platform: String): CommonRequestResponse = suspendCancellableCoroutine {
        // Shares the parameter shape of checkBindInternalByMobile, but as a POST to the
        // bind_by_mobile path, resumed through SdkResponse.
        LogUtils.d(TAG, "bindInternalByMobile(), platform: $platform")
        val params = ArrayMap<String, String>()
        params["platform_app_id"] = platform
        BDAccountDelegate.getCommonRequestProxy()
            .doCommonPostRequestPath(
                NetUtil.addCommonParamsWithLevel(
                    "/passport/auth/bind_by_mobile",
                    true,
                    Level.L0
                ),
                params,
                SdkResponse(it)
            )

    }


    /**
     * bindInternalAccountByCode
     * **/
    suspend fun bindInternalAccountByCode(
        platformAppId: String,
        platformName: String,
        code: String
    ): CommonRequestResponse = suspendCancellableCoroutine {
        // The platform app id and the platform name are sent as separate fields along with the
        // authorization code and the fixed aid.
        LogUtils.d(TAG, "bindInternalAccountByCode(), platformName: $platformName")
        val params = ArrayMap<String, String>()
        params["code"] = code
        params["aid"] = "YOUR_AID"
        params["platform_app_id"] = platformAppId
        params["platform"] = platformName
        BDAccountDelegate.getCommonRequestProxy()
            .doCommonPostRequestPath(
                NetUtil.addCommonParamsWithLevel(
                    "/passport/auth/bind",
                    true,
                    Level.L0
                ),
                params,
                SdkResponse(it)
            )
    }


    /**
     * 绑定手机号
     * **/
    suspend fun bindMobile(mobile: String, code: String, profileKey: String): CommonRequestResponse = suspendCancellableCoroutine {
        // Mobile, verification code and profile key are posted to the bind_login path. The
        // coroutine resumes through SdkResponse.
        val params = ArrayMap<String, String>()
        params["mobile"] = mobile
        params["code"] = code
        params["profile_key"] = profileKey
        LogUtils.d(TAG, "bindMobile params: $params")
        BDAccountDelegate.getCommonRequestProxy().doCommonPostRequestPath(
            NetUtil.addCommonParamsWithLevel("/passport/mobile/bind_login", true, Level.L0),
            params,
            SdkResponse(it)
        )
    }

    /**
     * Posts the token with the fixed aid to the cancel/login path and suspends until SdkResponse
     * resumes the continuation with the SDK's CommonRequestResponse.
     */
    suspend fun cancelLogoffAndLogin(token: String): CommonRequestResponse = suspendCancellableCoroutine {
        val params = ArrayMap<String, String>()
        params["aid"] = "YOUR_AID"
        params["token"] = token
        LogUtils.d(TAG, "cancelLogoffAndLogin params: $params")
        BDAccountDelegate.getCommonRequestProxy().doCommonPostRequestPath(
            NetUtil.addCommonParamsWithLevel("/passport/cancel/login", true, Level.L0),
            params,
            SdkResponse(it)
        )
    }
}

/*
 * Declares the account HTTP endpoints for binding, unbinding, car-account login and QR-code login
 * as a retrofit interface. Each call returns an RxJava Observable whose payload is wrapped in
 * BaseResponse. GET methods send their map as query parameters. POST methods are form-encoded and
 * send their map as body fields. The companion object holds only passport path strings, none of
 * which is bound to a method here.
 */
package com.bytedance.auto.lite.account.api

import com.bytedance.auto.lite.account.data.AccessToken
import com.bytedance.auto.lite.account.data.Account
import com.bytedance.auto.lite.account.data.BaseResponse
import com.bytedance.auto.lite.account.data.CarAccountBind
import com.bytedance.auto.lite.account.data.QrCode
import com.bytedance.auto.lite.account.data.QrCodeStatus
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.QueryMap

import io.reactivex.Observable

interface BaseApi {

    /**
     * The map takes Any values, while every POST method here requires String values.
     */
    @GET("/v2/profile/bind_list")
    fun getBindList(@QueryMap params: Map<String, Any>): Observable<BaseResponse<List<Account>>>

    @FormUrlEncoded
    @POST("/v2/cp/unbind")
    fun unbindAccount(@FieldMap params: Map<String, String>): Observable<BaseResponse<Any>>

    /**
     * This call shares its path with bindCarAccount below; only the HTTP method, GET here and POST
     * there, tells the two apart.
     */
    @GET("/v1/account/bind")
    fun syncBindRelationShip(@QueryMap params: Map<String, String>): Observable<BaseResponse<CarAccountBind>>

    @FormUrlEncoded
    @POST("/v1/account/bind")
    fun bindCarAccount(@FieldMap params: Map<String, String>): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("/v1/account/unbind")
    fun unBindCarAccount(@FieldMap params: Map<String, String>): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("/v1/account/login")
    fun syncLoginWithCarAccount(@FieldMap params: Map<String, String>): Observable<BaseResponse<AccessToken>>

    /**
     * Uses the same Any-valued map as getBindList. The payload types match those of getQrCode in
     * DouYinApi and TouTiaoApi, but the wrapper here is BaseResponse.
     */
    @GET("/v2/cp/qrcode")
    fun getQrCode(@QueryMap params: Map<String, Any>): Observable<BaseResponse<QrCode>>

    @GET("/v2/cp/qrcode/status")
    fun checkQrCode(@QueryMap params: Map<String, Any>): Observable<BaseResponse<QrCodeStatus>>

    /**
     * Each value is a path starting with a slash, with no host, so a caller must join it to a base
     * URL.
     */
    companion object {
        const val GET_DOUYIN_LOGIN_TOKEN: String = "/passport/auth/login_authorize"

        const val GET_CAN_BIND_BY_MOBILE: String = "/passport/auth/can_bind_by_mobile"

        const val POST_CANCEL_LOGIN: String = "/passport/cancel/login"

        const val POST_BIND_BY_MOBILE: String = "/passport/auth/bind_by_mobile"

        const val POST_BIND_MOBILE_LOGIN: String = "/passport/mobile/bind_login"

        /**
         * @description 绑定已有账号
         **/
        const val POST_BIND_ACCOUNT: String = "/passport/auth/bind"

        const val POST_LOGIN_BY_CODE: String = "/passport/auth/bind_with_mobile_login"

        /**
         * @description 通过 accessToken 登录用户账号
         **/
        const val LOGIN_BY_ACCESS_TOKEN: String = "/passport/login_by_access_token"

        /**
         * 请求授权码
         */
        const val REQUEST_GRANT_CODE: String = "/passport/open/authorize"

        const val REQUEST_GRANT_TICKET: String = "/passport/open/authorize/ticket"
    }
}

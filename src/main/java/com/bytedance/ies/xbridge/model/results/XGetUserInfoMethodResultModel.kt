/*
 * Turns a user-info result into a nested map for the bridge caller, or into null when required
 * data is absent. convert needs hasLoggedIn and a UserInfo whose userID, secUserID, uniqueID,
 * nickname and hasBoundPhone are all set; only avatarURL may be missing.
 */
package com.bytedance.ies.xbridge.model.results

class XGetUserInfoMethodResultModel : XBaseResultModel() {

    /**
     * Its fields are copied into a separate inner map, which is stored under the "userInfo" key of
     * the result.
     */
    class UserInfo {
        // 用户ID
        var userID: String? = null
        var secUserID: String? = null
        // 用户抖音号
        var uniqueID: String? = null
        // 用户头像
        var avatarURL: String? = null
        // 用户昵称
        var nickname: String? = null
        // 是否绑定手机号
        var hasBoundPhone: Boolean? = null
    }

    // 是否已经登陆
    var hasLoggedIn: Boolean? = null
    // 用户信息
    var userInfo: UserInfo? = null

    companion object {
        @JvmStatic
        fun convert(data: XGetUserInfoMethodResultModel): Map<String, Any?>? {
            if (data.hasLoggedIn == null || data.userInfo == null) {
                return null
            }
            val userInfo = data.userInfo
            // A single null among the five required fields, for example nickname, makes the whole
            // result null rather than a partial map.
            if (userInfo != null && (userInfo.userID == null || userInfo.secUserID == null || userInfo.uniqueID == null || userInfo.nickname == null || userInfo.hasBoundPhone == null)) {
                return null
            }

            val result: MutableMap<String, Any?> = mutableMapOf()

            data.hasLoggedIn?.let { result["hasLoggedIn"] = it }
            data.userInfo?.let { userInfoInner ->
                val resultInner: MutableMap<String, Any?> = mutableMapOf()

                userInfoInner.userID?.let { resultInner["userID"] = it }
                userInfoInner.secUserID?.let { resultInner["secUserID"] = it }
                userInfoInner.uniqueID?.let { resultInner["uniqueID"] = it }
                userInfoInner.nickname?.let { resultInner["nickname"] = it }
                // avatarURL is the one optional field: when it is null, its key is left out of the
                // inner map.
                userInfoInner.avatarURL?.let { resultInner["avatarURL"] = it }
                userInfoInner.hasBoundPhone?.let { resultInner["hasBoundPhone"] = it }
                result["userInfo"] = resultInner
            }
            return result
        }
    }
}

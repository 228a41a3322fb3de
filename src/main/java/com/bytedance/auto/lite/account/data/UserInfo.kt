/*
 * Holds one user account record that Gson maps to and from JSON, each annotated property bound to
 * the key named in its @SerializedName, while the last six properties carry no annotation.
 */
package com.bytedance.auto.lite.account.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("name")
    @Expose
    var name: String,

    @SerializedName("screen_name")
    @Expose
    var screenName: String,

    @SerializedName("user_id_str")
    @Expose
    var userIdStr: String,

    @SerializedName("avatar_url")
    @Expose
    var avatarImage: String? = null,

    @SerializedName("mobile")
    @Expose
    var mobile: String? = null,

    @SerializedName("area")
    @Expose
    var area: String? = null,

    @SerializedName("user_verified")
    @Expose
    var userVerified: Boolean = false,

    @SerializedName("followers_count")
    @Expose
    var followersCount:Int = 0,

    @SerializedName("followings_count")
    @Expose
    var followingsCount:Int = 0,

    @SerializedName("connects")
    @Expose
    var connects: List<BindUser>? = null,

    @SerializedName("error_code")
    @Expose
    var errorCode:String = "0",

    @SerializedName("profile_key")
    @Expose
    var profileKey: String? = null,

    @SerializedName("description")
    @Expose
    var description:String = "",

    @SerializedName("cancel_time")
    @Expose
    var cancelTime:Int = 0,

    @SerializedName("token")
    @Expose
    var token: String? = null,

    @SerializedName("cancel_block_text")
    @Expose
    var cancelBlockText: String? = null,

    var loginTime: Long = 0,

    var isLogin: Boolean = false,

    var isBindDouYin: Boolean = false,
    var accessToken:String = "",
    var openId:String = "",
    var expiresTime:Long = 0
)

/*
 * Gson model of the connect-login data block; every field is nullable, so absent keys stay null.
 */
package com.ss.android.ugc.aweme.carplay.main.superapp.login

import com.google.gson.annotations.SerializedName

data class SyncLoginData(
    @SerializedName("error_code") val errorCode: Int?,
    @SerializedName("description") val description: String?,
    @SerializedName("user_id") val userId: Long?
)

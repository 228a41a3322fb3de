/*
 * Gson model of the logout data block; missing fields stay null, so callers supply defaults.
 */
package com.ss.android.ugc.aweme.carplay.main.superapp.login

import com.google.gson.annotations.SerializedName

data class SyncLogoutData(
    @SerializedName("error_code") val errorCode: Int?,
    @SerializedName("description") val description: String?,
    @SerializedName("session_key") val sessionKey: String?
)

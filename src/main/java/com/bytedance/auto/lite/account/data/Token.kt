/*
 * Holds a single token string, read from the JSON key token through Gson.
 */
package com.bytedance.auto.lite.account.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Token(@Expose @SerializedName("token") var token: String)

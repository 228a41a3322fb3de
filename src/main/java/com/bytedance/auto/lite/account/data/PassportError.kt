/*
 * Holds an error decoded from JSON, with Gson mapping the keys error_code and description onto
 * code and description.
 */
package com.bytedance.auto.lite.account.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PassportError(@Expose  @SerializedName("error_code") var code: String,
                         @Expose @SerializedName("description") var description: String)

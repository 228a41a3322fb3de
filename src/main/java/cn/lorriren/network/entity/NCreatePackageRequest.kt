/*
 * Holds a package's id, key, meta text, status code and NPkgAsset list under matching Gson keys.
 */
package cn.lorriren.network.entity

import com.google.gson.annotations.SerializedName

/**
 * All fields are var, so a built request can still change before use.
 */
data class NCreatePackageRequest(@SerializedName("package_id") var package_id: Long,
                                 @SerializedName("key") var key: String,
                                 @SerializedName("meta") var meta: String,
                                 @SerializedName("status") var status: Int,
                                 @SerializedName("assets") var assets: List<NPkgAsset>
)

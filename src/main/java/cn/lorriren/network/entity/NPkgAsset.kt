/*
 * Gson-mapped package asset: md5, size, and a nullable path read from the source_path key.
 */
package cn.lorriren.network.entity

import com.google.gson.annotations.SerializedName

data class NPkgAsset(
    @SerializedName("md5")
    var md5: String,

    @SerializedName("source_path")
    var path: String?,

    @SerializedName("size")
    var size: Long
)

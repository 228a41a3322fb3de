/*
 * Gson-mapped package record with a key, meta string, integer status and asset list, which can be
 * turned into a create-package request.
 */
package cn.lorriren.network.entity

import com.google.gson.annotations.SerializedName

data class NPkg(
    @SerializedName("package_id")
    var package_id: Long,

    @SerializedName("key")
    var key: String,

    @SerializedName("meta")
    var meta: String,

    @SerializedName("status")
    var status: Int,

    @SerializedName("assets")
    var assets: List<NPkgAsset>,

    @SerializedName("complete_at")
    var complete_at: Long = 0
) {
    /**
     * Leaves out complete_at and passes the other five fields by position, so their order must
     * match the request constructor's parameters.
     */
    fun toNCreatePackageRequest(): NCreatePackageRequest {
        return NCreatePackageRequest(
            package_id,
            key,
            meta,
            status,
            assets
        )
    }
}

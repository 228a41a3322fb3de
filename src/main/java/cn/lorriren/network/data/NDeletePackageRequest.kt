package cn.lorriren.network.data

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * 删除package
 */
data class NDeletePackageRequest(
        @SerializedName("package_id") val pkgId: Long
)

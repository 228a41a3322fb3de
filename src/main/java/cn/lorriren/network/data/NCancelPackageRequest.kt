package cn.lorriren.network.data

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * 取消package
 */
data class NCancelPackageRequest(
        @SerializedName("package_id") val pkgId: Long
)

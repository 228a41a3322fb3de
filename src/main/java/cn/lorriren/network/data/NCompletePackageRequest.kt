package cn.lorriren.network.data

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * 提交package完成
 */
data class NCompletePackageRequest(
        @SerializedName("package_id") val pkgId: Long
)

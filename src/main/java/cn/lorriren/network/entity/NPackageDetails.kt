/*
 * Package details holding only total_count, mapped from the JSON key of the same name.
 */
package cn.lorriren.network.entity

import com.google.gson.annotations.SerializedName

data class NPackageDetails(
    @SerializedName("total_count") var total_count: Int
)

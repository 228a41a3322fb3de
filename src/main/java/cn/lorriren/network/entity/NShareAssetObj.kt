/*
 * Pairs an id with its full NAsset, used for the successful items of a share.
 */
package cn.lorriren.network.entity

import cn.lorriren.network.data.NAsset

import com.google.gson.annotations.SerializedName

data class NShareAssetObj(
    @SerializedName("id")
    val id: Long,

    @SerializedName("asset")
    val asset: NAsset
)

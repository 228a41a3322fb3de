/*
 * Resource lists of a user, mapped by Gson from snake_case JSON keys.
 */
package cn.lorriren.network.entity

import cn.lorriren.network.data.NAsset
import cn.lorriren.network.data.NPeople
import cn.lorriren.network.data.NSpace
import cn.lorriren.network.data.NTag

import com.google.gson.annotations.SerializedName

/**
 * Each list is declared nullable, so callers must check for a missing list before iterating over
 * it.
 */
data class NGetUserResourcesResponseData(
    @SerializedName("asset_list") val asset_list: List<NAsset>?,
    @SerializedName("tag_list") val tag_list: List<NTag>?,
    @SerializedName("people_list") val people_list: List<NPeople>?,
    @SerializedName("space_list") val space_list: List<NSpace>?,
    @SerializedName("package_list") val package_list: List<NPkg>?,
)

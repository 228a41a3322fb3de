package cn.lorriren.network.entity

import cn.lorriren.network.data.NAsset
import cn.lorriren.network.data.NPeople
import cn.lorriren.network.data.NSpace
import cn.lorriren.network.data.NTag

import com.google.gson.annotations.SerializedName

/**
 * get space data
 */
data class NGetSpaceResourcesResponseData(
    @SerializedName("space") val space: NSpace,
    @SerializedName("member_list") val member_list: List<NSpaceMember>,
    @SerializedName("asset_list") val asset_list: List<NAsset>,
    @SerializedName("tag_list") val tag_list: List<NTag>,
    @SerializedName("people_list") val people_list: List<NPeople>,
    @SerializedName("activity_list") val activity_list: List<NSpaceActivity>,
)

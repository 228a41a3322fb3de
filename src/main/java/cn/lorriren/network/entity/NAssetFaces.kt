package cn.lorriren.network.entity

import cn.lorriren.network.data.NFace

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * 资源的人脸数据
 */
class NAssetFaces(
        @SerializedName("asset_id") val asset_id: Long,
        @SerializedName("faces") val faces: List<NFace>

)

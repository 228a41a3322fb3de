/*
 * Holds the list of NAssetFaces read from the Gson key assets.
 */
package cn.lorriren.network.entity

import com.google.gson.annotations.SerializedName

data class NGetAssetFaceFeatureResponseData(
        @SerializedName("assets")
        val assets: List<NAssetFaces>
)

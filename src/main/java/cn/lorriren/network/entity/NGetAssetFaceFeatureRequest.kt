/*
 * Carries a collection of asset ids under the Gson key asset_ids.
 */
package cn.lorriren.network.entity

import com.google.gson.annotations.SerializedName

data class NGetAssetFaceFeatureRequest(
        @SerializedName("asset_ids")
        val asset_ids: Collection<Long>
)

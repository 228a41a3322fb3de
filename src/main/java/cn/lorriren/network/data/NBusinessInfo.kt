/*
 * Gson holder whose tags array createAsset passes into Asset.
 */
package cn.lorriren.network.data

import com.google.gson.annotations.SerializedName

class NBusinessInfo {
    @SerializedName("tags")
    var tags: LongArray? = null
}

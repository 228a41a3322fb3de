/*
 * Gson model linking one asset_id to the list of NFace entries given for that asset.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NAssetFaces extends NData {
    // @formatter:off
    @SerializedName("asset_id")
    public long asset_id;

    @SerializedName("faces")
    public List<NFace> faces;
    // @formatter:on
}

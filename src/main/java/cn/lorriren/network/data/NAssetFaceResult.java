/*
 * Gson wrapper for an assets array whose entries are NAssetFaces; a missing key leaves the list
 * null.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NAssetFaceResult extends NData {
    // @formatter:off
    @SerializedName("assets")
    public List<NAssetFaces> assets;

    // @formatter:on
}

/*
 * Gson model for a list of NAsset entries plus a count; count is read as sent and is not derived
 * from the list size.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NAssetsData extends NData {
    @SerializedName("assets")
    public List<NAsset> assets;

    @SerializedName("count")
    public int count;

    @Override public String toString() {
        final StringBuffer sb = new StringBuffer("NAssetsData{");
        // The list prints through its own toString, so each NAsset's toString appears; a null list
        // prints null.
        sb.append("assets=").append(assets);
        sb.append(", count=").append(count);
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Gson model pairing an asset id with an ok flag from a delete reply; a missing ok key leaves
 * false, and toString prints e.g. NAssetDeleted{id=7, ok=true}.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class NAssetDeleted extends NData {
    // @formatter:off
    @SerializedName("id")
    public long id;

    @SerializedName("ok")
    public boolean ok;
    // @formatter:on

    @Override public String toString() {
        final StringBuffer sb = new StringBuffer("NAssetDeleted{");
        sb.append("id=").append(id);
        sb.append(", ok=").append(ok);
        sb.append('}');
        return sb.toString();
    }
}

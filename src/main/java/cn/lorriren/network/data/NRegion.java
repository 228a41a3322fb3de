/*
 * Gson model for a region with an id, a region_url and an unconfirmed flag that Gson leaves false
 * when the key is absent.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class NRegion extends NData {
    @SerializedName("unconfirmed")
    public boolean unconfirmed;

    @SerializedName("id")
    public long id;

    @SerializedName("region_url")
    public String region_url;

    @Override public String toString() {
        final StringBuffer sb = new StringBuffer("NRegion{");
        // Prints id before unconfirmed, unlike the declaration order, e.g. NRegion{id=1,
        // unconfirmed=false, region_url='u'}.
        sb.append("id=").append(id);
        sb.append(", unconfirmed=").append(unconfirmed);
        sb.append(", region_url='").append(region_url).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

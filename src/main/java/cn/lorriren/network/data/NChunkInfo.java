/*
 * Gson model holding a single offset as a long, so values past the int range are kept; toString
 * prints NChunkInfo{offset=N}.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class NChunkInfo extends NData {
    @SerializedName("offset")
    public long offset;

    @Override public String toString() {
        final StringBuffer sb = new StringBuffer("NChunkInfo{");
        sb.append("offset=").append(offset);
        sb.append('}');
        return sb.toString();
    }
}

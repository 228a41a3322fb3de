/*
 * Gson model for paging state; its keys mix camelCase pageSize and pageToken with snake_case
 * has_more, and each key must match the JSON exactly.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class NPagination {
    @SerializedName("pageSize")
    public int pageSize;

    @SerializedName("pageToken")
    public String pageToken;

    @SerializedName("has_more")
    public boolean has_more;

    @SerializedName("next")
    public String next;

    @Override public String toString() {
        final StringBuffer sb = new StringBuffer("NPagination{");
        sb.append("pageSize=").append(pageSize);
        // String fields are quoted, e.g. NPagination{pageSize=20, pageToken='a', has_more=true,
        // next='b'}.
        sb.append(", pageToken='").append(pageToken).append('\'');
        sb.append(", has_more=").append(has_more);
        sb.append(", next='").append(next).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

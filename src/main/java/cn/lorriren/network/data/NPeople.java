/*
 * Gson model for a person entry with two ids, a name, type and status codes, a cover URL, a
 * relation string, face cluster centers and an NPeopleMeta. NSelfSyncData carries lists of these.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NPeople extends NData {
    // @formatter:off
    @SerializedName("people_id")
    public long people_id;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public int type;

    @SerializedName("status")
    public int status;

    @SerializedName("cover_url")
    public String cover_url;

    @SerializedName("people_user_id")
    public long people_user_id;

    /**
     * relation here is a plain string, while meta.relation is a structured NRelation with its own
     * code and name.
     */
    @SerializedName("relation")
    public String relation;

    /**
     * Each entry wraps one float array center.
     */
    @SerializedName("clusters")
    public List<NClusterCenter> clusters;

    @SerializedName("meta")
    public NPeopleMeta meta;
    // @formatter:on

    @Override public String toString() {
        // Prints only the scalar fields: clusters and meta are left out, so their contents never
        // appear in this text.
        final StringBuffer sb = new StringBuffer("NPeople{");
        sb.append("people_id=").append(people_id);
        sb.append(", name='").append(name).append('\'');
        sb.append(", type=").append(type);
        sb.append(", status=").append(status);
        sb.append(", cover_url='").append(cover_url).append('\'');
        sb.append(", people_user_id=").append(people_user_id);
        sb.append(", relation='").append(relation).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

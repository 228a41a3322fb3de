/*
 * Gson model for a person's display settings: a visibility flag, a cover, a name and a nested
 * NRelation.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class NPeopleMeta extends NData {
    @SerializedName("visible")
    public boolean visible;

    @SerializedName("cover")
    public String cover;

    @SerializedName("name")
    public String name;

    @SerializedName("relation")
    public NRelation relation;

}

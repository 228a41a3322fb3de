/*
 * Gson model for a relation as an int code plus a name; NPeopleMeta nests it.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class NRelation extends NData {
    @SerializedName("relation")
    public int relation;

    @SerializedName("name")
    public String name;

}

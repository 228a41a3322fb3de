/*
 * Gson model for one member level and its privilege text, both kept as strings.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class NRewardMemberList extends NData {
    @SerializedName("level")
    public String level;

    @SerializedName("privilege")
    public String privilege;
}

/*
 * Gson model for one row of the check-in reward rule, with continuity and reward both kept as
 * strings.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class NDailyCheckInRule extends NData {
    @SerializedName("continuity")
    public String continuity;

    @SerializedName("reward")
    public String reward;
}

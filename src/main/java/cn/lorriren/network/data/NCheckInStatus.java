/*
 * Gson model for the result of a check-in attempt, with reward amounts held as longs and counters
 * as ints; absent keys leave 0, false or null.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class NCheckInStatus extends NData {
    @SerializedName("checkin_result")
    public boolean checkinResult;

    @SerializedName("tomorrow_reward")
    public long tomorrowReward;

    @SerializedName("continuity")
    public int continuity;

    @SerializedName("checkin_push")
    public int checkinPush;

    /**
     * Field and key both keep the spelling promtp, so the JSON key has to match it exactly.
     */
    @SerializedName("promtp")
    public String promtp;

    @SerializedName("total_reward")
    public long totalReward;

    @SerializedName("reward")
    public long reward;

    @SerializedName("cache_time")
    public int cacheTime;
}

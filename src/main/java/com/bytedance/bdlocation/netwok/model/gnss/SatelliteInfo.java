/*
 * Gson model grouping a satellite list with its average strength, lock count and collection count.
 * The aggregates are stored as sent and are not computed from the list here.
 */
package com.bytedance.bdlocation.netwok.model.gnss;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SatelliteInfo {

    @SerializedName("avgSignalStrength")
    public float avgSignalStrength;

    @SerializedName("satellites")
    public List<Satellite> satellites;

    @SerializedName("lockNum")
    public int lockNum;

    @SerializedName("collectTimes")
    public int collectTimes;
}

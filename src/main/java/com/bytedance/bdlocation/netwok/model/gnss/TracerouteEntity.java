/*
 * Gson model of traceroute probe settings. Gson builds it through the implicit no-arg constructor,
 * so the 64 and 3 defaults remain when their keys are absent.
 */
package com.bytedance.bdlocation.netwok.model.gnss;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TracerouteEntity {
    @SerializedName("domains")
    public ArrayList<String> domains;

    /**
     * Filled from the first_ttl key.
     */
    @SerializedName("first_ttl")
    public int maxTtl = 64;

    @SerializedName("query_count")
    public int queryCount = 3;                // 交互次数，默认3

    @SerializedName("enable")
    public boolean enable;

    @SerializedName("interval")
    public int interval; //发包间隔

    @SerializedName("percentage")
    public double percentage; //用户采集百分比
}

/*
 * Gson model of one satellite reading: its timestamp, type, signal strength and lock state.
 */
package com.bytedance.bdlocation.netwok.model.gnss;

import com.google.gson.annotations.SerializedName;

public class Satellite {
    @SerializedName("timestamp")
    public long timeStamp;

    @SerializedName("type")
    public String type;

    @SerializedName("signalStrength")
    public float signalStrength;

    @SerializedName("isLock")
    public boolean isLock;
}

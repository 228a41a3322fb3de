/*
 * Gson request body that nests one SatelliteInfo under the satelliteInfo key.
 */
package com.bytedance.bdlocation.netwok.model.gnss;

import com.google.gson.annotations.SerializedName;

public class DeviceReportInfoReq {
    @SerializedName("satelliteInfo")
    public SatelliteInfo satelliteInfo;
}

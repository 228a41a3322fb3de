/*
 * Gson envelope of a location response with an error number, tip and message. The data value stays
 * a raw string, so its contents must be parsed separately.
 */
package com.bytedance.bdlocation.netwok.response;

import com.google.gson.annotations.SerializedName;

public class LocationResp {
    @SerializedName("err_no")
    public int resultCode;
    @SerializedName("err_tip")
    public String resultTip;
    @SerializedName("err_msg")
    public String resultMsg;
    @SerializedName("data")
    public String data;
}

/*
 * Display model of one tab: its title and integer type, read from the keys title and type.
 */
package com.bytedance.auto.lite.dataentity.motor.display;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MotorTabItemInfo {

    @Expose
    @SerializedName(value = "title")
    public String title;

    @Expose
    @SerializedName(value = "type")
    public int type;
}

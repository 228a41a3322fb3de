/*
 * Outline payload holding a list of strings, which toString renders one per line.
 */
package com.bytedance.auto.lite20.immerse.motor.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.stream.Collectors;

public class OutlineInfo extends MotorGuideVideoDetailData.Info {
    @SerializedName("data_list")
    @Expose
    public List<String> dataList;

    @Override
    public String toString() {
        // Joins with newlines and no trailing separator, so entries a and b give a, a newline,
        // then b; dataList must not be null.
        return dataList.stream().collect(Collectors.joining("\n"));
    }
}

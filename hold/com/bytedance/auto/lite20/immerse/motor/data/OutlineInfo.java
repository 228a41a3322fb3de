package com.bytedance.auto.lite20.immerse.motor.data;

import com.google.gson.v.a_2;
import com.google.gson.v.c_2;

import java.util.List;
import java.util.stream.Collectors;

public class OutlineInfo extends MotorGuideVideoDetailData.Info {
    @c_2("data_list")
    @a_2
    public List<String> dataList;

    @Override
    public String toString() {
        // An empty list gives ""; a null list throws. ["a","b"] gives "a\nb".
        return dataList.stream().collect(Collectors.joining("\n"));
    }
}

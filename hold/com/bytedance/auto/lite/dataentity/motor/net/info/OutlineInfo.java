package com.bytedance.auto.lite.dataentity.motor.net.info;

import com.bytedance.auto.lite.dataentity.motor.net.MotorGuideVideoDetailData;
import com.google.gson.u.a;
import com.google.gson.u.c;

import java.util.List;

/**
 * Info variant whose data_list holds plain strings, unlike VideoListInfo.
 */
public class OutlineInfo extends MotorGuideVideoDetailData.Info {

    @a
    @c("data_list")
    public List<String> dataList;
}

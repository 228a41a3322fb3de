package com.bytedance.auto.lite.dataentity.motor.net.info;

import com.bytedance.auto.lite.dataentity.motor.net.MotorGuideVideoDetailData;
import com.google.gson.u.a;
import com.google.gson.u.c;

/**
 * Data variant chosen when the type code is 1146; carries a VideoListInfo.
 */
public class VideoListData extends MotorGuideVideoDetailData.Data {
    @a
    @c("info")
    public VideoListInfo info;
}

package com.bytedance.auto.lite.dataentity.motor.net.deserializer;

import com.bytedance.auto.lite.dataentity.motor.net.MotorGuideVideoDetailData;
import com.bytedance.auto.lite.dataentity.motor.net.info.OutlineData;
import com.bytedance.auto.lite.dataentity.motor.net.info.VehicleTypeData;
import com.bytedance.auto.lite.dataentity.motor.net.info.VideoListData;
import com.google.gson.Gson;
import com.google.gson.e_2;
import com.google.gson.h_2;
import com.google.gson.i_2;
import com.google.gson.j_2;

import java.lang.reflect.Type;

/**
 * Picks the concrete Data subclass from the numeric "type" member of the incoming object, then
 * parses the whole object as that subclass.
 */
public class MotorDeserializer implements i_2<MotorGuideVideoDetailData.Data> {
    /**
     * Builds a fresh instance on every call and registers the given deserializer for Data.
     */
    private static Gson createGsonWithDeserializer(i_2<?> deserializer) {
        e_2 builder = new e_2();
        builder.e(MotorGuideVideoDetailData.Data.class, deserializer);
        return builder.d();
    }

    @Override
    public MotorGuideVideoDetailData.Data deserialize(j_2 json, Type type, h_2 context) {
        int videoType = json.e().p("type").a();
        Class dataClass = null;
        // Each of the three codes maps to exactly one subclass.
        if (videoType == 1144) {
            dataClass = OutlineData.class;
        } else if (videoType == 1145) {
            dataClass = VehicleTypeData.class;
        } else if (videoType == 1146) {
            dataClass = VideoListData.class;
        }
        if (dataClass != null) {
            return (MotorGuideVideoDetailData.Data) createGsonWithDeserializer(this).g(json, dataClass);
        }
        // Any other code yields a bare Data with no info, never null.
        return new MotorGuideVideoDetailData.Data();
    }
}

/*
 * Turns a JSON object into the MotorGuideVideoDetailData.Data subclass that its integer "type"
 * field selects, then has Gson fill that subclass. Any code other than the three handled ones
 * yields an empty base Data. Each call builds its own Gson with this deserializer registered, so
 * calls share no Gson state.
 */
package com.bytedance.auto.lite.dataentity.motor.net.deserializer;

import com.bytedance.auto.lite.dataentity.motor.net.MotorGuideVideoDetailData;
import com.bytedance.auto.lite.dataentity.motor.net.info.OutlineData;
import com.bytedance.auto.lite.dataentity.motor.net.info.VehicleTypeData;
import com.bytedance.auto.lite.dataentity.motor.net.info.VideoListData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class MotorDeserializer implements JsonDeserializer<MotorGuideVideoDetailData.Data> {
    /**
     * Registered for exactly Data.class, so asking this Gson for a subclass reads it reflectively
     * instead of looping back into deserialize.
     */
    private static Gson createGsonWithDeserializer(JsonDeserializer<?> deserializer) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(MotorGuideVideoDetailData.Data.class, deserializer);
        return builder.create();
    }

    @Override
    public MotorGuideVideoDetailData.Data deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // Throws if json is not an object or has no "type" member; for example, type 1145 selects
        // VehicleTypeData.
        int videoType = json.getAsJsonObject().get("type").getAsInt();
        Class dataClass = null;
        if (videoType == 1144) {
            dataClass = OutlineData.class;
        } else if (videoType == 1145) {
            dataClass = VehicleTypeData.class;
        } else if (videoType == 1146) {
            dataClass = VideoListData.class;
        }
        if (dataClass != null) {
            // The cast holds because each of the three chosen classes extends Data.
            return (MotorGuideVideoDetailData.Data) createGsonWithDeserializer(this).fromJson(json, dataClass);
        }
        // Unknown codes still give a non-null result, but no fields are read from json.
        return new MotorGuideVideoDetailData.Data();
    }
}

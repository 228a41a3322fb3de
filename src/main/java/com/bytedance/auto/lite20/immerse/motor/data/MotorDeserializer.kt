/*
 * Turns each JSON element for MotorGuideVideoDetailData.Data into a concrete subclass chosen by
 * its integer "type" field. Type 1144 maps to OutlineData and 1145 to VehicleTypeData; any other
 * value gives null. The chosen class is parsed by a Gson that has this deserializer registered, so
 * nested Data fields go through the same dispatch.
 */
package com.bytedance.auto.lite20.immerse.motor.data

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * Picks the concrete Data subclass from the "type" field.
 */
class MotorDeserializer : JsonDeserializer<MotorGuideVideoDetailData.Data> {

    companion object {
        private fun createGsonWithDeserializer(deserializer:JsonDeserializer<*>): Gson {
            val gson = GsonBuilder()
                .registerTypeAdapter(MotorGuideVideoDetailData.Data::class.java, deserializer)
                .create()
            return gson
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MotorGuideVideoDetailData.Data? {
        val jsonObject = json.asJsonObject
        // The "type" field must be present and numeric, or this throws.
        val type = jsonObject.get("type").asInt

        val clazz = when (type) {
            1144 -> OutlineData::class.java
            1145 -> VehicleTypeData::class.java
            else -> null
        }
        if (clazz != null) {
            // The adapter is registered for the Data type only, so parsing the concrete subclass
            // does not call back into this method for the top-level object.
            val rawGson = createGsonWithDeserializer(this)
            return rawGson.fromJson(json, clazz)
        }

        return null
    }
}

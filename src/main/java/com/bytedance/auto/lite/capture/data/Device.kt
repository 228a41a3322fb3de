/*
 * Gson model holding a vehicle type name read from vehicle_type_name.
 */
package com.bytedance.auto.lite.capture.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Device(
        @Expose
        @SerializedName("vehicle_type_name")
        val name: String?
)

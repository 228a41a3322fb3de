/*
 * Exposes a vehicle type string and a uuid string supplied by the platform.
 */
package com.bytedance.auto.lite.adaption.common

interface IVehicle {
    val vehicleType: String

    val uuid: String
}

/*
 * Channel strings matched against AndroidUtils.getChannel(); VehicleImplFactory has no MAXUS
 * branch.
 */
package com.bytedance.auto.lite.adaption.manufacturer

const val CHANNEL_MAXUS = "dt"
const val CHANNEL_CHANGAN = "changa"
const val CHANNEL_GEELY = "jl"
const val CHANNEL_GAC = "gac"

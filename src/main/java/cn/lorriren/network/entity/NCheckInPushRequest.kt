/*
 * Wraps one Boolean, which Gson writes under the key checkin_push.
 */
package cn.lorriren.network.entity

import com.google.gson.annotations.SerializedName

data class NCheckInPushRequest(@SerializedName("checkin_push") var checkin_push: Boolean)

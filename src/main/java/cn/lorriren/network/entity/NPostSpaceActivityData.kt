/*
 * Response payload holding the posted space activity, which may be null.
 */
package cn.lorriren.network.entity

import cn.lorriren.network.data.NData

import com.google.gson.annotations.SerializedName

class NPostSpaceActivityData(
    @SerializedName("activity")
    val activity: NSpaceActivity?
) : NData()

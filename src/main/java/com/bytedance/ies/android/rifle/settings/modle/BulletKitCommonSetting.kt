/*
 * Gson-mapped common kit setting whose touch-record flag defaults to on.
 */
package com.bytedance.ies.android.rifle.settings.modle

import com.google.gson.annotations.SerializedName

data class BulletKitCommonSetting (
    @SerializedName("enable_touch_record")
    val enableTouchRecord: Boolean = true
)

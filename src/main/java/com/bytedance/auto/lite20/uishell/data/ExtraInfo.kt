/*
 * Holds extra per-item values from JSON and passes them through a Parcel. historyDuration is
 * written first and isTop second, and they are read back in that order.
 */
package com.bytedance.auto.lite20.uishell.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExtraInfo(
    @Expose
    @SerializedName("history_duration")
    var historyDuration: String = "",
    @Expose
    @SerializedName("is_top")
    val isTop: Boolean = false,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ExtraInfo> {
        override fun createFromParcel(parcel: Parcel): ExtraInfo {
            return ExtraInfo(
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ExtraInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(historyDuration)
        // isTop is stored as an Int, 1 for true and 0 for false. createFromParcel treats any
        // non-zero value as true, so 1 reads back as true.
        out.writeInt(if (isTop) 1 else 0)
    }
}

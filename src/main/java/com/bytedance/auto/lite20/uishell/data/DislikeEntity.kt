/*
 * Carries a single tips string between Android components as a Parcelable.
 */
package com.bytedance.auto.lite20.uishell.data

import android.os.Parcel
import android.os.Parcelable

data class DislikeEntity(
    val tips: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DislikeEntity> {
        override fun createFromParcel(parcel: Parcel): DislikeEntity {
            // The !! throws if the string read is null. A parcel filled by writeToParcel holds the
            // non-null tips, so this read succeeds.
            return DislikeEntity(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DislikeEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tips)
    }
}

/*
 * Holds the favorite and like flags. Each flag is stored in a Parcel as an int, and a nonzero int
 * is read back as true.
 */
package com.bytedance.auto.lite.dataentity.ugc

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UgcInfo (
    @Expose @SerializedName("is_favorited") val isFavorited: Boolean,
    @Expose @SerializedName("is_liked") val isLiked: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flags go out as ints: true becomes 1 and false becomes 0.
        out.writeInt(if (isFavorited) 1 else 0)
        out.writeInt(if (isLiked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UgcInfo> {
            override fun createFromParcel(parcel: Parcel) = UgcInfo(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<UgcInfo?> = arrayOfNulls(size)
        }
    }
}

/*
 * Topic item parsed from JSON by Gson and passed between Android components as a Parcelable.
 * playCount carries no Gson annotation, unlike the other fields.
 */
package com.bytedance.auto.lite.capture.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DouYinTopic(
    @Expose
    @SerializedName("ch_id")
    val id: String?,

    @Expose
    @SerializedName("title")
    val title: String?,

    @Expose
    @SerializedName("score")
    val score: Float,

    var playCount: String?
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them: id, title, score,
     * playCount. Changing either order corrupts the restored object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeFloat(score)
        parcel.writeString(playCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It must be named CREATOR, because Android looks up the Parcelable creator by that field
     * name.
     */
    companion object CREATOR : Parcelable.Creator<DouYinTopic> {
        override fun createFromParcel(parcel: Parcel): DouYinTopic {
            return DouYinTopic(parcel)
        }

        override fun newArray(size: Int): Array<DouYinTopic?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the playback fields of an item as three strings. They are written to a Parcel and read
 * back in the order playType, playUrl, videoId.
 */
package com.bytedance.auto.lite.dataentity.ugc

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PlayInfo (
    @Expose @SerializedName("play_type") val playType: String,
    @Expose @SerializedName("play_url") val playUrl: String,
    @Expose @SerializedName("video_id") val videoId: String
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playType)
        out.writeString(playUrl)
        out.writeString(videoId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlayInfo> {
            // Reads the strings in the order writeToParcel wrote them. !! throws if any string
            // comes back null.
            override fun createFromParcel(parcel: Parcel) = PlayInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<PlayInfo?> = arrayOfNulls(size)
        }
    }
}

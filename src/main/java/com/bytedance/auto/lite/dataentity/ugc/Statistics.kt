/*
 * Holds four engagement counts as Longs. They pass through a Parcel in a fixed order: comment,
 * favorite, like, play.
 */
package com.bytedance.auto.lite.dataentity.ugc

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Statistics(
    @Expose @SerializedName("comment_count") val commentCount: Long,
    @Expose @SerializedName("favorite_count") val favoriteCount: Long,
    @Expose @SerializedName("like_count") val likeCount: Long,
    @Expose @SerializedName("play_count") val playCount: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each count takes one 64-bit slot, so a Statistics uses four. Swapping two writes without
        // swapping the reads would silently exchange those counts.
        out.writeLong(commentCount)
        out.writeLong(favoriteCount)
        out.writeLong(likeCount)
        out.writeLong(playCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Statistics> {
            // The reads must follow the same comment, favorite, like, play order as writeToParcel.
            override fun createFromParcel(parcel: Parcel) = Statistics(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )

            override fun newArray(size: Int): Array<Statistics?> = arrayOfNulls(size)
        }
    }
}

/*
 * Carries four counters that Gson fills from snake_case JSON keys and that Android's Parcelable
 * machinery writes and rebuilds through CREATOR, as four longs in a fixed order.
 */
package com.bytedance.auto.lite20.uishell.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StatisticsInfo(
    @Expose @SerializedName("play_count")val playCount: Long = 0,
    @Expose @SerializedName("like_count") var likeCount: Long = 0,
    @Expose @SerializedName("favorite_count") var favoriteCount: Long = 0,
    @Expose @SerializedName("comment_count") val commentCount: Long = 0
): Parcelable {
    /**
     * Zero flags that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must mirror the read order in createFromParcel; swapping the likeCount and favoriteCount
     * writes would restore each value into the other field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(playCount)
            writeLong(likeCount)
            writeLong(favoriteCount)
            writeLong(commentCount)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static Java field, where Android looks it up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<StatisticsInfo> {
            override fun newArray(size: Int): Array<StatisticsInfo?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): StatisticsInfo {
                return parcel.run {
                    StatisticsInfo(
                        playCount = readLong(),
                        likeCount = readLong(),
                        favoriteCount = readLong(),
                        commentCount = readLong()
                    )
                }
            }
        }
    }
}

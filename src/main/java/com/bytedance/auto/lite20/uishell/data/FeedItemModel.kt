/*
 * Holds one feed entry, parsed from JSON through the Gson annotations and passed between Android
 * components as a Parcelable. Identity depends only on itemId and source, so equality and hashing
 * ignore every other field. writeToParcel and CREATOR.createFromParcel share one positional
 * format: both must visit fields in the same order. Each nullable value is guarded by an int flag
 * (0 absent, 1 present).
 */
package com.bytedance.auto.lite20.uishell.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * fields absent from the JSON keep these defaults.
 */
data class FeedItemModel(
    @Expose
    @SerializedName("title")
    val title: String = "",
    @Expose
    @SerializedName("item_id")
    val itemId: String = "",
    @Expose
    @SerializedName("media_type")
    val mediaType: String = "",
    @Expose
    @SerializedName("source")
    val source: String = "",
    @Expose
    @SerializedName("video_id")
    val vid: String = "",
    @Expose
    @SerializedName("cover_url")
    val coverUrl: String = "",
    @Expose
    @SerializedName("collection_id")
    val collectionId: String = "",
    @Expose
    @SerializedName("collection_name")
    val collectionName: String = "",
    @Expose
    @SerializedName("collection_index")
    val collectionIndex: Int? = 0,
    @Expose
    @SerializedName("duration")
    val duration: Int = 0,
    @Expose
    @SerializedName("from_app")
    val fromApp: String = "",
    @Expose
    @SerializedName("author_info")
    var authorInfo: AuthorInfo? = null,
    @Expose
    @SerializedName("play_type")
    val playType: String = "",
    @Expose
    @SerializedName("play_url")
    val playUrl: String = "",
    @Expose
    @SerializedName("statistics")
    val statistics: StatisticsInfo? = null,
    @Expose
    @SerializedName("next_offset")
    val nextOffset: Long = 0,
    @Expose
    @SerializedName("has_more")
    val hasMore: Boolean = true,
    @Expose
    @SerializedName("extra")
    val extra: ExtraInfo? = null,
    @Expose
    @SerializedName("publish_time")
    val publishTime: Long = 0,
    @SerializedName("update_time")
    val updateTime: Long = 0,
    @Expose
    @SerializedName("is_liked")
    var isLike: Boolean = false,
    @Expose
    @SerializedName("is_favorited")
    var isFavorite: Boolean? = null,
    @Expose
    @SerializedName("impr_id")
    var impressionId: String = ""
) : Parcelable {

    // Only the title is returned, so logs and string templates show no ids.
    override fun toString(): String {
        return title
    }

    // Two items with the same itemId and source are equal even when title, like state or
    // statistics differ. For example, ("123", "douyin") liked equals ("123", "douyin") not liked.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as FeedItemModel
        if (this.itemId != other.itemId) return false
        if (this.source != other.source) return false
        return true
    }

    // Uses the same two fields as equals, which keeps hash-based sets and maps consistent: result
    // = 31 * itemId.hashCode() + source.hashCode().
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the wire format. Adding, removing or reordering a field here without
    // the same change in createFromParcel shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(itemId)
        dest.writeString(mediaType)
        dest.writeString(source)
        dest.writeString(vid)
        dest.writeString(coverUrl)
        dest.writeString(collectionId)
        dest.writeString(collectionName)
        // A null index writes only the flag 0. A value such as 3 writes 1 and then 3, so the
        // reader knows whether a second int follows.
        if (collectionIndex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(collectionIndex)
        }
        dest.writeInt(duration)
        dest.writeString(fromApp)
        // authorInfo is a var, so it is copied to a local before the null check to allow the smart
        // cast.
        val author = authorInfo
        if (author == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            author.writeToParcel(dest, flags)
        }
        dest.writeString(playType)
        dest.writeString(playUrl)
        if (statistics == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            statistics.writeToParcel(dest, flags)
        }
        dest.writeLong(nextOffset)
        // Booleans are written as ints, 1 for true and 0 for false.
        dest.writeInt(if (hasMore) 1 else 0)
        if (extra == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extra.writeToParcel(dest, flags)
        }
        dest.writeLong(publishTime)
        dest.writeLong(updateTime)
        dest.writeInt(if (isLike) 1 else 0)
        // isFavorite is three-state and takes two ints when set: null writes 0, true writes 1,1
        // and false writes 1,0.
        val favorite = isFavorite
        if (favorite == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (favorite) 1 else 0)
        }
        dest.writeString(impressionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedItemModel> = object : Parcelable.Creator<FeedItemModel> {
            // Arguments are positional and follow constructor order, which matches the write
            // order. `takeIf { it != 0 }?.run` reads the following value only when the presence
            // flag is non-zero, and yields null otherwise. The `!!` holds because every string
            // field is non-null when written.
            override fun createFromParcel(parcel: Parcel): FeedItemModel {
                return FeedItemModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt().takeIf { it != 0 }?.run { AuthorInfo.CREATOR.createFromParcel(parcel) },
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().takeIf { it != 0 }?.run { StatisticsInfo.CREATOR.createFromParcel(parcel) },
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt().takeIf { it != 0 }?.run { ExtraInfo.CREATOR.createFromParcel(parcel) },
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
                    parcel.readString()!!)
            }

            // Required by Parcelable.Creator for unparcelling arrays; slots start as null.
            override fun newArray(size: Int): Array<FeedItemModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

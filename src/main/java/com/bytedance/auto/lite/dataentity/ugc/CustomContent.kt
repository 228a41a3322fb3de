/*
 * Describes one feed item: Gson maps JSON keys to it, and an Android Parcel can carry it between
 * components. writeToParcel writes each field in constructor order and hands nested objects to
 * their own writers. CREATOR.createFromParcel reads them back in exactly that order, so the two
 * sides must always change together. Only authorInfo is optional, and it is guarded by a presence
 * int; every other nested object is written with no marker.
 */
package com.bytedance.auto.lite.dataentity.ugc

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only authorInfo may be null. Every other property is non-null, and the parcel format depends on
 * that because those fields carry no null marker.
 */
data class CustomContent(
    @Expose @SerializedName("author_info") val authorInfo: AuthorInfo? = null,
    @Expose @SerializedName("collection_info") val collectionInfo: CollectionInfo,
    @Expose @SerializedName("cover_uri") val coverUri: String,
    @Expose @SerializedName("cover_url") val coverUrl: String,
    @Expose @SerializedName("item_id") val itemId: String,
    @Expose @SerializedName("media_type") val mediaType: String,
    @Expose @SerializedName("play_info") val playInfo: PlayInfo,
    @Expose @SerializedName("source") val source: String,
    @Expose @SerializedName("statistics") val statistics: Statistics,
    @Expose @SerializedName("title") val title: String,
    @Expose @SerializedName("duration") val duration: Int,
    @Expose @SerializedName("ugc_info") val ugcInfo: UgcInfo
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0/1 marker tells the reader whether authorInfo follows
        if (authorInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            authorInfo.writeToParcel(out, flags)
        }
        // Nested objects are written inline with no length prefix, so the reader must take exactly
        // what each nested writer put in.
        collectionInfo.writeToParcel(out, flags)
        out.writeString(coverUri)
        out.writeString(coverUrl)
        out.writeString(itemId)
        out.writeString(mediaType)
        playInfo.writeToParcel(out, flags)
        out.writeString(source)
        statistics.writeToParcel(out, flags)
        out.writeString(title)
        // duration sits as an int between title and ugcInfo. Moving any write here without the
        // matching read in createFromParcel shifts every later read.
        out.writeInt(duration)
        ugcInfo.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomContent> {
            override fun createFromParcel(parcel: Parcel): CustomContent = CustomContent(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    AuthorInfo.CREATOR.createFromParcel(parcel)
                },
                CollectionInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                PlayInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                Statistics.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt(),
                UgcInfo.CREATOR.createFromParcel(parcel)
            )

            // Gives an empty array that the Parcel machinery fills when it unpacks an array of
            // items.
            override fun newArray(size: Int): Array<CustomContent?> = arrayOfNulls(size)
        }
    }
}

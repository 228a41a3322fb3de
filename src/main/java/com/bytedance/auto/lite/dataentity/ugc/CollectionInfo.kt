/*
 * Describes a collection with an optional author, its cover, subscription state and item count,
 * loaded by Gson and sent through Parcels. The author is nested inline rather than as a separate
 * Parcelable. writeToParcel writes an int flag and then AuthorInfo's own fields. createFromParcel
 * reads that flag to decide whether to call AuthorInfo.createFromParcel, so the field order of
 * both classes must stay in step.
 */
package com.bytedance.auto.lite.dataentity.ugc

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CollectionInfo(
    @Expose
    @SerializedName("author_info")
    val authorInfo: AuthorInfo?=null,
    @Expose
    @SerializedName("collection_id")
    val collectionId: String,
    @Expose
    @SerializedName("collection_type")
    val collectionType: String,
    @Expose
    @SerializedName("cover_uri")
    val coverUri: String,
    @Expose
    @SerializedName("cover_url")
    val coverUrl: String,
    @Expose
    @SerializedName("is_subscribed")
    val isSubscribed: Boolean,
    @Expose
    @SerializedName("item_count")
    val itemCount: Int,
    @Expose
    @SerializedName("source")
    val source: String,
    @Expose
    @SerializedName("title")
    val title: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CollectionInfo> {
        override fun createFromParcel(parcel: Parcel): CollectionInfo {
            // Arguments are evaluated left to right, so the flag and any author fields are read
            // before collectionId, which matches the write order.
            return CollectionInfo(
                if (parcel.readInt() == 0) null else AuthorInfo.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CollectionInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flag 0 means there is no author and nothing more is written for it. Flag 1 is followed
        // by the author's seven fields.
        if (authorInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            authorInfo.writeToParcel(out, flags)
        }
        out.writeString(collectionId)
        out.writeString(collectionType)
        out.writeString(coverUri)
        out.writeString(coverUrl)
        // Written as 1 or 0.
        out.writeInt(if (isSubscribed) 1 else 0)
        out.writeInt(itemCount)
        out.writeString(source)
        out.writeString(title)

    }

    override fun describeContents(): Int {
        return 0
    }
}

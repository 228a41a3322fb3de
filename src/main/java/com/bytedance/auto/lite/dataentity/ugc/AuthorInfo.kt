/*
 * Carries an author's avatar, name, ids, type and follow state. It is filled from JSON through
 * Gson and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel work as a pair: they must write and read the same seven fields in the
 * same order, with isFollowed stored as an int.
 */
package com.bytedance.auto.lite.dataentity.ugc

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AuthorInfo(
    @Expose
    @SerializedName("avatar_uri")
    val avatarUri: String,
    @Expose
    @SerializedName("avatar_url")
    val avatarUrl: String,
    @Expose
    @SerializedName("is_followed")
    val isFollowed: Boolean,
    @Expose
    @SerializedName("follow_status")
    val followStatus: Int,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("user_id")
    val userId: String,
    @Expose
    @SerializedName("user_type")
    val userType: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AuthorInfo> {
        /**
         * Reads the fields in writeToParcel's order, and each readString()!! throws if the slot
         * holds a null string.
         */
        override fun createFromParcel(parcel: Parcel): AuthorInfo {
            return AuthorInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AuthorInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(avatarUri)
        out.writeString(avatarUrl)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isFollowed) 1 else 0)
        out.writeInt(followStatus)
        out.writeString(name)
        out.writeString(userId)
        out.writeString(userType)
    }

    override fun describeContents(): Int {
        return 0
    }
}

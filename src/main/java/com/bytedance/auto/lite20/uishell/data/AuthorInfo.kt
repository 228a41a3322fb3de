/*
 * Holds an author's profile decoded from JSON and passes it between Android components as a
 * Parcelable. writeToParcel and createFromParcel handle the five fields in the same fixed order.
 * followStatus is the only mutable field, and isFollow turns it into a yes/no answer.
 */
package com.bytedance.auto.lite20.uishell.data

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.auto.lite20.uishell.util.UgcUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AuthorInfo(
    @Expose
    @SerializedName("name")
    val name: String = "",
    @Expose
    @SerializedName("user_id")
    val userId: String = "",
    @Expose
    @SerializedName("user_type")
    val userType: String = "",
    @Expose
    @SerializedName("avatar_url")
    val avatarUrl: String = "",
    @Expose
    @SerializedName("follow_status")
    var followStatus: Int = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AuthorInfo> {
        override fun createFromParcel(parcel: Parcel): AuthorInfo {
            // The reads must follow the write order in writeToParcel. Each !! throws if a string
            // slot holds null.
            return AuthorInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AuthorInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This reads followStatus at call time, so later changes to that field show up here. UgcUtil
     * decides which status codes count as followed.
     */
    fun isFollow(): Boolean {
        return UgcUtil.isFollow(followStatus)
    }

    override fun toString(): String {
        return "AuthorInfo(name='$name', userId='$userId', userType='$userType', avatarUrl='$avatarUrl', followStatus=$followStatus)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(userId)
        out.writeString(userType)
        out.writeString(avatarUrl)
        out.writeInt(followStatus)
    }
}

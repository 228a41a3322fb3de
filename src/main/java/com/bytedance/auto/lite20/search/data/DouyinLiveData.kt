/*
 * Describes a live room result: room ID, type, status, owner and user count, with the room ID and
 * status defaulting to -1.
 */
package com.bytedance.auto.lite20.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DouyinLiveData (
        @Expose
        @SerializedName("live_room_id")
        var roomId: Long = -1L,
        @Expose
        @SerializedName("type")
        var livetype: String = "",
        @Expose
        @SerializedName("status")
        var liveStatus: Int = -1,
        @Expose
        @SerializedName("owner")
        var owner: Owner? = null,

        @Expose
        @SerializedName("user_count")
        var userCount: Long = 0L,
) : ResultItem() {
        /**
         * Tags every instance with the LIVE entry's type string, "live".
         */
        override val itemType = ItemType.LIVE.itemType
}

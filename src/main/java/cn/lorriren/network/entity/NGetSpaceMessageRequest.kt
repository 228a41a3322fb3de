/*
 * Asks for one page of a space's items using a cursor string and a limit.
 */
package cn.lorriren.network.entity

import com.google.gson.annotations.SerializedName

/**
 * spaceId maps to the key id, and as a plain class it has no data-class equals or copy.
 */
class NGetSpaceMessageRequest(@SerializedName("id") val spaceId: Long,
                              @SerializedName("cursor") val cursor: String,
                              @SerializedName("limit") val limit: Int)

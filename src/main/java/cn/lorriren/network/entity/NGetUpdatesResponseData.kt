/*
 * Update payload in which space data and user data are each nullable and may be absent.
 */
package cn.lorriren.network.entity

import com.google.gson.annotations.SerializedName

data class NGetUpdatesResponseData(
    @SerializedName("space_data") val space_data: NGetSpaceResourcesResponseData?,
    @SerializedName("user_data") val user_data: NGetUserResourcesResponseData?
)

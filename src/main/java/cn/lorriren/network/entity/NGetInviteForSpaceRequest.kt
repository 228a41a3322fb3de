/*
 * With no SerializedName, Gson uses the property name id as its key.
 */
package cn.lorriren.network.entity

data class NGetInviteForSpaceRequest(val id: Long)

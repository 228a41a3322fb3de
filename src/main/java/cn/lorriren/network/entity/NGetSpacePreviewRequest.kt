/*
 * Carries an invite code, and the property inviteCode maps to the key invite_code.
 */
package cn.lorriren.network.entity

import com.google.gson.annotations.SerializedName

data class NGetSpacePreviewRequest(@SerializedName("invite_code") val inviteCode: String)

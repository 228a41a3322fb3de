/*
 * Gson maps one command from JSON, keeping its id and creation time.
 */
package cn.lorriren.network.data

import com.google.gson.annotations.SerializedName

/**
 * param is typed Any, so its shape is left to whoever reads it.
 */
data class NCommand(@SerializedName("command") val command: String,
                    @SerializedName("command_id") val commandId: Long,
                    @SerializedName("created_at") val createdAt: Long,
                    @SerializedName("param") val param: Any)

/*
 * Pairs a command_id with the status code and message given for that command.
 */
package cn.lorriren.network.data

import com.google.gson.annotations.SerializedName

class NCommandResult(
    @SerializedName("command_id") val commandId: Long,
    @SerializedName("code") val code: Int,
    @SerializedName("msg") val msg: String) {

}

/*
 * Gson model for the outcome of one change command: a success flag, a message, a numeric code and
 * the command_id it answers. NChangeResult and NSelfSyncData each hold lists of these.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class NChangeResp extends NData {
    // @formatter:off
    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("code")
    public int code;

    @SerializedName("command_id")
    public long command_id;

    // @formatter:on

    @Override public String toString() {
        final StringBuffer sb = new StringBuffer("NChangeResp{");
        sb.append("success=").append(success);
        // Only message is single-quoted because it is the sole string field; a null message prints
        // as 'null'.
        sb.append(", message='").append(message).append('\'');
        sb.append(", code=").append(code);
        sb.append(", command_id=").append(command_id);
        sb.append('}');
        return sb.toString();
    }
}

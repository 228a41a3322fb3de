/*
 * Holds the fields every response envelope shares: a numeric code, a message and a timestamp, each
 * read from the JSON key of the same name.
 */
package cn.lorriren.network.entity;

import com.google.gson.annotations.SerializedName;

public class NResponse {
    @SerializedName("code")
    public int code;

    // 错误信息
    @SerializedName("message")
    public String message;

    // 时间戳
    @SerializedName("timestamp")
    public long timestamp;

    /**
     * Prints message under the label detailMessage, the same label NGenericResponse uses, so both
     * kinds of dump read alike.
     */
    @Override
    public String toString() {
        return new StringBuffer("NResponse{")
                .append("detailMessage='").append(message).append('\'')
                .append(", code=").append(code)
                .append(", timestamp=").append(timestamp)
                .append('}').toString();
    }
}

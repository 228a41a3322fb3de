/*
 * Generic envelope that adds a typed data payload to NResponse's code, message and timestamp. Each
 * subclass fixes T, which lets Gson resolve the payload type when it parses that subclass.
 */
package cn.lorriren.network.entity;

import com.google.gson.annotations.SerializedName;

public class NGenericResponse<T> extends NResponse {
    @SerializedName("data")
    public T data;

    /**
     * Prints message under the label detailMessage, and prints data through its own toString.
     */
    @Override
    public String toString() {
        return new StringBuffer("NGenericResponse{")
                .append("data=").append(data)
                .append(", detailMessage='").append(message).append('\'')
                .append(", code=").append(code)
                .append(", timestamp=").append(timestamp)
                .append('}').toString();
    }
}

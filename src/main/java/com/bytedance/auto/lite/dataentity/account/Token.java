/*
 * Wraps a single token string read from the JSON key token, with a toString that prints it as
 * token = value.
 */
package com.bytedance.auto.lite.dataentity.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Token {
    @Expose
    @SerializedName("token")
    public String token;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("token = ").append(token);
        return sb.toString();
    }
}

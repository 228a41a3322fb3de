package com.bytedance.auto.lite.dataentity.base;

/**
 * The content platform's access token, fetched with the partner signature and cached by
 * TokenLoader. Field names match the JSON keys.
 */
public class AccessToken {
    private String access_token;
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }
}

/*
 * Holds five string fields of a QR code payload, each filled from a snake_case JSON key through
 * Gson's SerializedName, so the Java names can differ from the keys on the wire. It is a plain
 * mutable bean whose getters and setters do no checks, so any field stays null when its key is
 * absent from the JSON. Implementing Serializable lets the whole object go through Java
 * serialization as one value.
 */
package com.ss.android.ugc.aweme.carplay.account.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class QrCodeData implements Serializable {
    @SerializedName("app_name")
    private String appName;
    @SerializedName("qrcode")
    private String qrCode;
    @SerializedName("qrcode_index_url")
    private String qrCodeIndexUrl;
    @SerializedName("token")
    private String token;
    @SerializedName("web_name")
    private String webName;

    public final String getAppName() {
        return this.appName;
    }

    public final String getQrCode() {
        return this.qrCode;
    }

    public final String getQrCodeIndexUrl() {
        return this.qrCodeIndexUrl;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getWebName() {
        return this.webName;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public final void setQrCodeIndexUrl(String qrCodeIndexUrl) {
        this.qrCodeIndexUrl = qrCodeIndexUrl;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setWebName(String webName) {
        this.webName = webName;
    }

    @Override
    public final String toString() {
        // Every field is printed, the token included, each wrapped in single quotes, so a null
        // field appears as 'null'.
        return "QrCodeData{appName='" + this.appName + '\'' + ", qrCode='" + this.qrCode + '\'' + ", qrCodeIndexUrl='" + this.qrCodeIndexUrl + '\'' + ", token='" + this.token + '\'' + ", webName='" + this.webName + '\'' + '}';
    }
}

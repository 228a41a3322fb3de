/*
 * Holds the status of a QR-code sign-in as Gson reads it from JSON, and can travel as
 * Serializable. It has only plain getters and setters with no checks, so any String field is null
 * when its key is absent from the response.
 */
package com.ss.android.ugc.aweme.carplay.account.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Shares the app_name, qrcode, token and web_name keys with QrCodeData and adds status,
 * redirect_url, error_code and description. Fields map from the annotated JSON keys, so those
 * strings must match the response.
 */
public final class QrCodeStatus implements Serializable {
    /**
     * Gson fills the fields by reflection through these annotations. Renaming a Java field does
     * not change parsing, but changing a key string does. A key that is missing leaves its field
     * null.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("redirect_url")
    private String redirectUrl;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("qrcode")
    private String qrCode;
    @SerializedName("token")
    private String token;
    @SerializedName("web_name")
    private String webName;
    /**
     * Because this is an int, a missing error_code reads as 0. Callers therefore see 0 both when
     * the server sends 0 and when it leaves the key out.
     */
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("description")
    private String description;

    public final String getAppName() {
        return this.appName;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getQrCode() {
        return this.qrCode;
    }

    public final String getRedirectUrl() {
        return this.redirectUrl;
    }

    public final String getStatus() {
        return this.status;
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

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public final void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setWebName(String webName) {
        this.webName = webName;
    }

    /**
     * Joins all eight fields, with strings quoted and errorCode bare. A null field prints as the
     * word null inside quotes, for example status='null'.
     */
    @Override
    public final String toString() {
        return "QrCodeStatus{status='" + this.status + '\'' + ", redirectUrl='" + this.redirectUrl + '\'' + ", appName='" + this.appName + '\'' + ", qrCode='" + this.qrCode + '\'' + ", token='" + this.token + '\'' + ", webName='" + this.webName + '\'' + ", errorCode=" + this.errorCode + ", description='" + this.description + '\'' + '}';
    }
}

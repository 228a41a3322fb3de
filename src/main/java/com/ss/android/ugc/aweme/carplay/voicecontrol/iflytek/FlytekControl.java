/*
 * Message model sent as JSON in a broadcast to a speech client. Field defaults describe a REQUEST
 * message for video focus at version v1.0 with a fixed operation app. buildX86Control overrides
 * these into a PUSH message with request code 10001, no response wanted and a fresh Data snapshot.
 * sendMessage serializes any control with Gson and sends it to one named receiver component,
 * together with this app's package name.
 */
package com.ss.android.ugc.aweme.carplay.voicecontrol.iflytek;

import android.content.ComponentName;
import android.content.Intent;

import androidx.annotation.Keep;

import com.bytedance.common.utility.Logger;
import com.google.gson.Gson;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import java.io.Serializable;

/**
 * Keep preserves the field names, which Gson writes as JSON keys.
 */
@Keep
public final class FlytekControl implements Serializable {

    public static boolean isSendCodeStartStatus = false;

    /**
     * 消息类型
     */
    private String messageType = "REQUEST";
    /**
     * 焦点应用
     */
    private String focus = "video";
    /**
     * 版本
     */
    private String version = "v1.0";
    /**
     * Set by buildX86Control from Data.buildData; while null, Gson's default settings leave it out
     * of the JSON, as they do for semantic.
     */
    private Data data;
    /**
     * 语义
     */
    private Semantic semantic;
    /**
     * 是否需要响应
     */
    private String needResponse;
    /**
     * 请求码
     */
    private String requestCode;
    /**
     * 响应码
     */
    private String responseCode;
    /**
     * 操作应用
     */
    private String operationApp = "douyin";

    public final String getMessageType() {
        return this.messageType;
    }

    public final void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public final String getFocus() {
        return this.focus;
    }

    public final void setFocus(String focus) {
        this.focus = focus;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final Semantic getSemantic() {
        return this.semantic;
    }

    public final void setSemantic(Semantic semantic) {
        this.semantic = semantic;
    }

    public final String getNeedResponse() {
        return this.needResponse;
    }

    public final void setNeedResponse(String needResponse) {
        this.needResponse = needResponse;
    }

    public final String getRequestCode() {
        return this.requestCode;
    }

    public final void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public final String getResponseCode() {
        return this.responseCode;
    }

    public final void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public final String getOperationApp() {
        return this.operationApp;
    }

    public final void setOperationApp(String operationApp) {
        this.operationApp = operationApp;
    }

    /**
     * 给x86端的指令
     */
    public static FlytekControl buildX86Control() {
        FlytekControl control = new FlytekControl();
        // NO and 10001 are sent as strings, not as a boolean or number, because the fields are
        // String.
        control.setNeedResponse("NO");
        control.setRequestCode("10001");
        // Same value as the field default, set again explicitly.
        control.setFocus("video");
        // Overrides the REQUEST default.
        control.setMessageType("PUSH");
        // The snapshot is taken here, so a control built early and sent later reports the state
        // from build time.
        control.setData(Data.buildData());
        return control;
    }

    public static void sendMessage(FlytekControl control) {
        // Action, package and value extras plus an explicit component make up the whole message;
        // the JSON rides in the value extra.
        Intent intent = new Intent();
        intent.setAction("com.iflytek.autofly.sendToSpeech.message");
        intent.putExtra("package", AwemeApplication.getApplication().getPackageName());
        Gson gson = new Gson();
        // A new default Gson per call: null fields are dropped and a null control becomes the text
        // null.
        String jsonMessage = gson.toJson(control);
        Logger.d("NightOwlQ", jsonMessage);
        // Explicit component sends the broadcast to this one receiver class in the speech client
        // package, not to every receiver of the action.
        intent.setComponent(new ComponentName("com.iflytek.cutefly.speechclient.hmi", "com.iflytek.auto.speechclient.sdk.platform.HandMessageReceiver"));
        intent.putExtra("value", jsonMessage);
        AwemeApplication.getApplication().sendBroadcast(intent);
    }
}

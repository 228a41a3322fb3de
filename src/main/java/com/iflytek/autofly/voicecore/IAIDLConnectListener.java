package com.iflytek.autofly.voicecore;

/***
 * AIDL服务连接监听。
 */
public interface IAIDLConnectListener {

    /**
     * 连接成功。
     */
    void onConnected();
}

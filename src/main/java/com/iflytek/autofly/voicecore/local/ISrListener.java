package com.iflytek.autofly.voicecore.local;

/**
 * 语音识别 回调
 * */

public interface ISrListener {
    /*
    * 语音识别本地模块消息
    * */
    void onSrMessage(long sessionId, long messageId, String data);
}

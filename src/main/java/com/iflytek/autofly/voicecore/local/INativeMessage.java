/*
 * Callback for in-module messages, given main type, subtype and data.
 */
package com.iflytek.autofly.voicecore.local;

/**
 * 模块内消息
 * */

public interface INativeMessage {
    int onMessage(String msgMain, String msgType, String msgData);
}

/*
 * In-process contract for posting, posting to one mode, subscribing and unsubscribing with
 * INativeMessage callbacks, each returning an int code.
 */
package com.iflytek.autofly.voicecore.local;

public interface IEventBus {
    int postMessage(String msgMain, String msgType, String msgData);

    int postMessageByMode(String msgMain, String msgType, String msgData, String mode);

    int subscribeMessage(String msgMain, String msgType, String mode, INativeMessage callBack);

    int unSubscribeMessage(String msgMain, String msgType, String mode, INativeMessage callBack);
}

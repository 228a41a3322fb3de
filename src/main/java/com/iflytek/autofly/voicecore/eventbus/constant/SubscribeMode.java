package com.iflytek.autofly.voicecore.eventbus.constant;

/**
 * 消息订阅模式
 * */
public interface SubscribeMode {
    //普通模式
    String SUBSCRIBE_NORMAL = "normal";
    //ui模式
    String SUBSCRIBE_UI = "ui";
    //仲裁独占模式
    String SUBSCRIBE_EXCLUSIVE = "exclusive";
}

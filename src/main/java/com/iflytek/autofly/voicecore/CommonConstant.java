/*
 * Shared string constants: the voice platform service's package name and two optional keys for
 * wake-word configuration entries.
 */
package com.iflytek.autofly.voicecore;

/**
 * 通用常量，配置类。
 *
 */
public class CommonConstant {
    /**
     * 语音平台服务的包名
     */
    public static final String VOICE_SERVICE_PKG_NAME = "com.iflytek.autofly.voicecoreservice";

    /**
     * 此处下面为唤醒词配置相关的自定义key
     * 应用可自行定义，也可采用下面的定义。
     *
     */
    public static final String ACTIVITIES = "Activities";
    public static final String KEYWORDS = "Keywords";
}

/*
 * Recognition request modes numbered 0 to 5. They are plain enumerated values, not bit flags,
 * since 0x3 equals 0x1 | 0x2. A mode value therefore names one choice and cannot be built by
 * OR-ing others.
 */
package com.iflytek.autofly.voicecore;

/**
 * SR请求识别模式值
 *
 */
public class SrModeValue {
    /** 请求识别模式值定义 */
    public static final int ISS_SR_MODE_CLOUD_REC = 0x0;             // 纯云端识别模式
    public static final int ISS_SR_MODE_LOCAL_REC = 0x1;             // 纯本地识别模式
    public static final int ISS_SR_MODE_MIX_REC = 0x2;               // 云端＋本地
    public static final int ISS_SR_MODE_LOCAL_CMDLIST = 0x3;         // 识别命令列表的用户本地识别模式
    public static final int ISS_SR_MODE_LOCAL_NLP = 0x4;             // 本地NLP模式
    public static final int ISS_SR_MODE_LOCAL_VW = 0x5;              // 本地VW模式
}

/*
 * Integer message codes reported by the recognition engine. They cover initialisation, dictionary
 * and data upload status, volume level, timeouts, speech start and end detection, errors, and the
 * various preliminary, cloud, local and final result kinds.
 */
package com.iflytek.autofly.voicecore;

/**
 * SR消息值定义
 *
 */
public class SrMessageValue {
    // 识别消息值定义
    public static final int ISS_SR_MSG_InitStatus = 20000;               // 识别初始化完成
    public static final int ISS_SR_MSG_UpLoadDictToLocalStatus = 20001;  // 上传词典到本地
    public static final int ISS_SR_MSG_UpLoadDictToCloudStatus = 20002;  // 上传词典到云端
    public static final int ISS_SR_MSG_VolumeLevel = 20003;              // 音量级别值
    public static final int ISS_SR_MSG_ResponseTimeout = 20004;          // 响应超时
    public static final int ISS_SR_MSG_SpeechStart = 20005;             // VAD 语音开始起点
    public static final int ISS_SR_MSG_SpeechTimeOut = 20006;            // VAD 长时尾点
    public static final int ISS_SR_MSG_SpeechEnd = 20007;                // VAD 语音尾点
    public static final int ISS_SR_MSG_Error = 20008;                    // 错误
    public static final int ISS_SR_MSG_Result = 20009;                   // 识别结果返回
    public static final int ISS_SR_MSG_ErrorDecodingAudio = 20011;       // 音频解码错误
    public static final int ISS_SR_MSG_PreResult = 20012;                // 预识别结果
    public static final int ISS_SR_MSG_CloudInitStatus = 20013;          // 云端识别初始化
    public static final int ISS_SR_MSG_PreLocalResult = 20018;           // 本地预结果
    public static final int ISS_SR_MSG_PreCloundResult = 20021;          // 预识别阶段云端返回结果
    public static final int ISS_SR_MSG_CloudResult = 20025;              // 在线识别返回结果
    public static final int ISS_SR_MSG_LocalResult = 20026;              // 离线识别引擎返回结果
    public static final int ISS_SR_MSG_QuerySyncStatusResult = 20027;    // 查询同步状态
    public static final int ISS_SR_MSG_TPPResult = 20030;                // TPP结果
    public static final int ISS_SR_MSG_UpLoadDataToCloudStatus = 20050;  // 上传定制数据到云端
    public static final int ISS_SR_MSG_UpLoadDataToLocalStatus = 20051;  // 上传定制数据到本地
    public static final int SR_MSG_SRResult = 20055;
    public static final int ISS_SR_MSG_TransResult = 20057;
}

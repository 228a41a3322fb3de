package com.iflytek.autofly.voicecore.local;

/**
 * 音乐识别回调
 * */

public class IMusicRecognitionListener {
}

/*
 * Callbacks to resume or release the recorder and to set a debug recording file.
 */
package com.iflytek.autofly.voicecore.local;

public interface IRecorderListener {

    //恢复录音
    void resumeRecorder();

    //释放录音
    void releaseRecorder();

    //设置调试录音文件
    void setTestRecordFile(String path, boolean isAppend);
}

/*
 * Callback contract through which a record session reports captured audio, the initialization
 * outcome and recorder state changes.
 */
package com.iflytek.autofly.voicecore.rec;

/**
 * 录音相关事件回调接口
 *
 */
public interface IIRecListener {
    public void onRecordData(byte[] buffer, int size);

    /**
     * 录音服务初始化回调，需要使用此回调判断录音初始化是否成功。
     *
     */
    public void onRecordInited(boolean result, int errorId);

    /**
     * The state code is forwarded unchanged from the service; 30001 is logged as a recorder init
     * error.
     */
    public void onRecorderState(int state);
}

package com.iflytek.autofly.voicecore.local;

/**
 * Returns an int to the notifier, unlike the void callbacks of the other listeners.
 */
public interface IGlobalMvwListener {

    /**
     * 唤醒事件通知
     * @param param 唤醒结果和其他信息
     */
    int onWakeUp(String param);
}

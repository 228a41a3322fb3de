package com.iflytek.autofly.voicecore.local;

/**
 * The listener is supplied once through initGlobalMvw, not on each start call.
 */
public interface IGlobalMvw {

    /**
     * 初始化全局唤醒
     * @param listener 唤醒回调
     */
    int initGlobalMvw(IGlobalMvwListener listener);

    /**
     * 启动唤醒
     */
    int startGlobalMvw();

    /**
     * 停止唤醒
     */
    int stopGlobalMvw();
}

package com.iflytek.autofly.voicecore.local;

/*
* 合成回调
* */
public interface ITtsListener {
    /*
     * 开始播放回调
     * @param text---合成文本
     */
    void onTTSPlayBegin(String text);

    /*
     * 播放结束回调
     */
    void onTTSPlayCompleted();

     /*
     * 播放被打断回调
     */
    void onTTSPlayInterrupted();

    /*
     * 合成进度回调通知
     * @param iCurByteLen---当前播放字节数
     * @param iTotalByteLen---合成本地表述数据总字节数
     */
    void onTTSProgressReturn(int iCurByteLen, int iTotalByteLen);
}

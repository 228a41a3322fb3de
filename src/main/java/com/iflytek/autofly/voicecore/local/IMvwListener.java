package com.iflytek.autofly.voicecore.local;

/**
 * 唤醒词回调
 * */
public interface IMvwListener {
    /*
     * 唤醒词匹配成功
     * @param sessionId---会话ID
     * @param keywordScore---关键词得分
     * @param keywordId---唤醒词索引号
     * @param keywords---唤醒词
     */
    void onMVWWakeup(int sessionId, int keywordScore, int keywordId, String keywords);

    /*
     * 唤醒模块状态回调
     * @param sessionId---会话ID
     * @param msg---状态参数
     * @param param---预留
     */
    void onMVWMsgProc_(long sessionId, long msg, String param);
}

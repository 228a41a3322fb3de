package com.iflytek.autofly.voicecore.si;

/**
 *
 * 语义结果监听器。
 *
 */
public interface ISksListener {

    /**
     * 连续语义达到最大时长时的回调。
     *
     */
    public void onAbort();

    /**
     *
     * 语义结果回调方法。在这个方法中获取结果。
     *
     * @param resType 返回结果类型
     *
     * @param sksResult  语义结果
     *
     *
     */
    public void onResultReturn(int resType, String sksResult);

    /**
     * SDK 初始化回调，需要使用此回调判断SKS初始化是否成功。
     *
     */
    public void onInited(boolean result);
}

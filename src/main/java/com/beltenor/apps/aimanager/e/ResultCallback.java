package com.beltenor.apps.aimanager.e;

/**
 * 结果回调
 */
public interface ResultCallback {
    /**
     * 完成任务回调, 该回调有结果参数
     * @param result 结果
     */
    void onFinished(boolean result);

}

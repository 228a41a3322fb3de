package com.beltenor.apps.aimanager.f.d;

/**
 * 进度接口回调
 */
public interface ProgressListener {
    /**
     * 结果
     *
     * @param result 结果
     */
    void onResult(int result);

    /**
     * 进度回调
     *
     * @param p 进度
     */
    void onProgress(int p);
}

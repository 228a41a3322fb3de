package com.ss.android.ugc.aweme.animation;

import e.h.i.g.k_2;

/**
 * Receives the loaded result together with the key it was requested under.
 */
public interface ImageLoadCallback {
    /**
     * 图片读取结果的回调方法
     */
    public void provider(k_2 result, String key);
}

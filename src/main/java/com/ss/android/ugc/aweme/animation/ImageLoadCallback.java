/*
 * Receives an image delivered for a key from cache or assets.
 */
package com.ss.android.ugc.aweme.animation;

import com.facebook.keyframes.model.KFImage;

public interface ImageLoadCallback {
    /**
     * 图片读取结果的回调方法
     */
    public void provider(KFImage result, String key);
}

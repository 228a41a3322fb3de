package com.bytedance.auto.lite20.personal

/**
 * Load states for lists. BIND_DOUYIN is a separate state, not a kind of ERROR.
 */
enum class LoadMessage {
    /**加载中*/
    LOADING,
    /**已加载, 还有更多*/
    LOADED_HAS_MORE,
    /**已加载，没有更多*/
    LOADED_NO_MORE,
    /**加载失败*/
    ERROR,
    /**未绑定抖音*/
    BIND_DOUYIN
}

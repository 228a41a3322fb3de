package com.bytedance.ies.android.rifle.container

/**
 * 可以让 Rifle 内部，直接操作 Container 的行为
 */
interface IContainerBehavior {
    /**
     * Rifle drives the container's loading indicator through these two calls.
     */
    fun showLoading()
    fun hideLoading()
}

/*
 * Singleton surface callback whose three lifecycle methods only log the holder through LogUtils;
 * surfaceChanged ignores the format and size it receives, and the tag is public, unlike the other
 * delegates' tags.
 */
package com.bytedance.auto.lite.base.ui.delegate

import android.view.SurfaceHolder

import com.bytedance.auto.lite.base.util.LogUtils

/**
 * 简单的 Surface 回调监听，只输出日志
 */
object SimpleSurfaceCallback : SurfaceHolder.Callback {
    const val TAG = "SimpleSurfaceCallback"
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        LogUtils.d(TAG, "surfaceChanged() holder $holder")
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        LogUtils.d(TAG, "surfaceCreated() $holder")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        LogUtils.d(TAG, "surfaceDestroyed() holder $holder")
    }
}

package com.bytedance.cube.launch.utils

import com.bytedance.auto.lite.base.util.LogUtils

/**
 * Coverage upload hooks of instrumented builds. This build is not instrumented and has no
 * coverage server, so both only log.
 */
object JacocoUtils {
    private const val TAG = "JacocoUtils"

    @JvmStatic
    fun uploadCoverageFileNow() {
        LogUtils.d(TAG, "uploadCoverageFileNow: coverage upload is off in this build")
    }

    @JvmStatic
    fun uploadCoverageFileTask() {
        LogUtils.d(TAG, "uploadCoverageFileTask: coverage upload is off in this build")
    }
}

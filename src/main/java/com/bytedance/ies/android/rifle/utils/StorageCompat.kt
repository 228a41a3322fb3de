package com.bytedance.ies.android.rifle.utils

import android.content.Context
import android.os.Environment
import java.io.File

object StorageCompat {
    /** The camera folder (DCIM/Camera), or the app's own pictures folder when it cannot be used. */
    @JvmStatic
    fun getSystemCameraDir(context: Context): String {
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val camera = File(dcim, "Camera")
        if ((camera.exists() || camera.mkdirs()) && camera.canWrite()) {
            return camera.absolutePath
        }
        return (context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir).absolutePath
    }
}

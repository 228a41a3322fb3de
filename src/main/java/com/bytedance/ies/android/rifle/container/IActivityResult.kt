package com.bytedance.ies.android.rifle.container

import android.content.Intent

/** A screen that reports its activity results to a listener. */
interface IActivityResult {
    fun setActivityResultListener(listener: ActivityResultListener)
}

interface ActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}

package com.bytedance.auto.lite.capture.record.core.inf

/**
 * Video Listener
 */
interface IRecListener {

    // Start shooting (Video or image)
    fun onRecStart()

    // Stop shooting (Video or image)
    fun onRecStop(status: Int)

    // Image recording is completed
    fun onImageFileCreated(path: String)
}

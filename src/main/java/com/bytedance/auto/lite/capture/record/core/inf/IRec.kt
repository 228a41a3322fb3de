package com.bytedance.auto.lite.capture.record.core.inf

/**
 * Video interface
 */
interface IRec {

    // Enable facial beauty / face reshape
    fun effect()

    // Start shooting
    fun startRecord()

    // Stop shooting
    fun stopRecord()

    // Take pictures
    fun takePhoto()

    // Flag indicating whether recording is in progress
    fun isRecording(): Boolean

    // Shooting time
    fun getRecordTime(): Int

    // Update facial beauty intensity
    fun updateFaceBeautyLevel(level: Int)

    // Get the current smoothing level
    fun getFaceBeautyLevel(): Int
}

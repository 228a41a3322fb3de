/*
 * Drives recording and photo capture on a shared VERecorder and reports results to an
 * IRecListener. startRecord and stopRecord use the recorder's async calls and route the codes
 * through private handlers. Start notifies only if recordStatus shows recording at that moment,
 * while stop always forwards the code. takePhoto writes a screenshot to a ".cache" path and
 * renames it to ".jpg" only when the file is non-empty. Beauty and effect calls delegate to
 * extension functions on the recorder.
 */
package com.bytedance.auto.lite.capture.record.core.impl

import android.graphics.Bitmap
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.record.core.VeConf
import com.bytedance.auto.lite.capture.record.core.createPhotoPathByCurrentTime
import com.bytedance.auto.lite.capture.record.core.inf.IRec
import com.bytedance.auto.lite.capture.record.core.inf.IRecListener
import com.bytedance.auto.lite.capture.record.core.util.effect
import com.bytedance.auto.lite.capture.record.core.util.getFaceBeautyLevel
import com.bytedance.auto.lite.capture.record.core.util.updateFaceBeautyLevel
import com.ss.android.vesdk.VERecorder
import java.io.File

class VeRecImpl(
    private val recorder: VERecorder,
    private val listener: IRecListener
) : IRec {

    private fun onStartRecordResult(retCode: Int) {
        LogUtils.d("AutoCapture", "onStartRecordResult: $retCode")
        // Notification depends on recordStatus at callback time, not on retCode, which is only
        // logged.
        if (isRecording()) {
            listener.onRecStart()
        }
    }

    private fun onStopRecordResult(retCode: Int) {
        LogUtils.d("AutoCapture", "onStopRecordResult: $retCode")
        // The listener gets the raw code, success or not.
        listener.onRecStop(retCode)
    }

    override fun effect() {
        recorder.effect()
    }

    override fun getFaceBeautyLevel(): Int = recorder.getFaceBeautyLevel()

    override fun getRecordTime(): Int {
        // endFrameTime is truncated to Int; any exception yields 0.
        val time = try {
            recorder.endFrameTime.toInt()
        } catch (t: Throwable) {
            LogUtils.e("AutoCapture", "getRecordTime() error: $t")
            0
        }
        return time
    }

    /**
     * Only status value 3 counts as recording.
     */
    override fun isRecording(): Boolean = recorder.recordStatus == 3

    override fun startRecord() {
        try {
            LogUtils.d("AutoCapture", "startRecord()")
            recorder.startRecordAsync(1f) {
                onStartRecordResult(it)
            }
        } catch (t: Throwable) {
            LogUtils.e("AutoCapture", "startRecord() error: $t")
        }
    }

    override fun stopRecord() {
        try {
            LogUtils.d("AutoCapture", "stopRecord()")
            recorder.stopRecordAsync {
                onStopRecordResult(it)
            }
        } catch (t: Throwable) {
            LogUtils.e("AutoCapture", "stopRecord() error: $t")
        }
    }

    override fun takePhoto() {
        LogUtils.d("AutoCapture", "takePhoto()")
        // Every ".cache" in the path is replaced, e.g. "dir/171.cache" becomes "dir/171.jpg".
        val cachePath = createPhotoPathByCurrentTime()
        try {
            recorder.shotScreen(
                cachePath, VeConf.w, VeConf.h, false, true, Bitmap.CompressFormat.JPEG, {
                    LogUtils.d("AutoCapture", "takePhoto() result: $it")
                    when (it) {
                        0 -> {
                            val photoPath = cachePath.replace(".cache", ".jpg")
                            val photoFile = File(cachePath)
                            // File.length() is 0 for a missing file too, so a success code with
                            // nothing written is treated as failure and the file removed.
                            if (photoFile.length() > 0) {
                                photoFile.renameTo(File(photoPath))
                                LogUtils.d("AutoCapture", "Take photo success, path: $photoPath")
                                listener.onImageFileCreated(photoPath)
                            } else {
                                LogUtils.d("AutoCapture", "Take photo failed, file is empty")
                                photoFile.delete()
                            }
                        }
                        else -> {
                            LogUtils.e("AutoCapture", "Take photo failed, code: $it")
                            // Any non-zero code deletes whatever was written to the cache path.
                            File(cachePath).delete()
                        }
                    }
                }, true
            )
        } catch (t: Throwable) {
            LogUtils.e("AutoCapture", "takePhoto() error: $t")
        }
    }

    override fun updateFaceBeautyLevel(level: Int) {
        recorder.updateFaceBeautyLevel(level)
    }
}

/*
 * Helpers for capture media files: timestamped photo and output paths, joining segments into one
 * video through VEUtils, copying a segment under a temporary name before renaming it to the video
 * suffix, and listing or measuring draft segments. SUFFIX_TEMP marks a file that is not yet
 * complete.
 */
package com.bytedance.auto.lite.capture.record.core

import com.bytedance.auto.lite.base.util.LogUtils
import com.ss.android.vesdk.VEUtils
import io.reactivex.Observable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * The photo path with the current system time in its name and the temp suffix
 */
fun createPhotoPathByCurrentTime() =
    File(VeConf.albumPath, "SmartPhoto_${System.currentTimeMillis()}$SUFFIX_TEMP").absolutePath

/**
 * (name) -> (name_<current time>.cache)
 */
private fun String.createVideoDraftTempName() =
    "${this}_${System.currentTimeMillis()}${SUFFIX_TEMP}"

/**
 * Emits the joined file's absolute path, or an error when VEUtils returns a non-zero code.
 */
fun concatVideo(targetParent: String, paths: List<String>) = Observable.create<String> {  emitter ->
    LogUtils.d(CAPTURE_TAG, "Concat video paths: $paths")
    // The millisecond time keeps output names distinct.
    val targetPath = File(targetParent, "SmartOutput_${System.currentTimeMillis()}$SUFFIX_VIDEO").absolutePath
    val code = VEUtils.concatVideo(
        paths.toTypedArray(),
        targetPath
    )
    LogUtils.d(CAPTURE_TAG, "Concat video result code: $code")
    if (code == 0) {
        LogUtils.d(CAPTURE_TAG, "Concat video success, target: $targetPath")
        emitter.onNext(targetPath)
    } else {
        LogUtils.d(CAPTURE_TAG, "Concat video failed, error code: $code")
        emitter.onError(Exception("Concat video failed, error code: $code"))
    }
}.doOnSubscribe{
    // Clear the output directory before concatenating
    kotlin.runCatching {
        // doOnSubscribe runs before the create block, so the output directory is emptied and
        // recreated before the concat writes into it; runCatching hides any failure.
        File(targetParent).deleteRecursively()
        File(targetParent).mkdir()
    }
}

/**
 * Copies the file under a temporary name, then renames it to the video suffix.
 * Returns the new absolute path, or an empty string on failure.
 */
fun copyVideoFile(f: File, targetParentPath: String) =
    File(targetParentPath, f.name.createVideoDraftTempName()).run {
        // Example: a.mp4 is copied to a.mp4_<time>.cache, then renamed to a.mp4_<time>.mp4;
        // replace swaps every SUFFIX_TEMP in the name.
        try {
            LogUtils.d(CAPTURE_TAG, "Copy file start\nfrom:\t${f.absolutePath}\nto:\t${absolutePath}")
            LogUtils.d(CAPTURE_TAG, "Copy file source size: ${f.length()}")
            FileOutputStream(this).use {
                FileInputStream(f).use { fs ->
                    fs.copyTo(it)
                }
            }
            LogUtils.d(CAPTURE_TAG, "Copy file success\nfrom:\t${f.absolutePath}\nto:\t${absolutePath}")
            LogUtils.d(CAPTURE_TAG, "Copy file target size: ${length()}")
            File(targetParentPath, name.replace(SUFFIX_TEMP, SUFFIX_VIDEO)).let {
                renameTo(it)
                LogUtils.d(CAPTURE_TAG, "Rename file success\nfrom:\t${absolutePath}\nto:\t${it.absolutePath}")
                it.absolutePath
            }
        } catch (t: Throwable) {
            LogUtils.d(CAPTURE_TAG, "Copy file error: $t\nfrom:\t${f.absolutePath}\nto:\t${absolutePath}\nstacktrace:\n${t.stackTrace}")
            // Any failure deletes the partial copy and returns the empty string to say no file was
            // made.
            this.delete()
            ""
        }
    }

/**
 * Draft segment files, oldest first.
 * The file name starts with "_frag_v"
 */
fun getDraftFileList() =
    File(VeConf.segmentsPath).listFiles { _, name ->
        name.startsWith("_frag_v")
    }?.sortedBy { it.lastModified() }.orEmpty().also {
        // listFiles gives null for a missing folder, which orEmpty turns into an empty list.
        LogUtils.d(CAPTURE_TAG, "Capture draft paths:\n$it")
    }

/**
 * Returns 0 when VEUtils gives no info for the file.
 */
fun getVideoDuration(file: File) =
    VEUtils.getVideoFileInfo(file.absolutePath)?.run { duration } ?: 0

const val CAPTURE_TAG = "AutoCapture"
const val SUFFIX_PHOTO = ".jpg"
const val SUFFIX_TEMP = ".cache"
const val SUFFIX_VIDEO = ".mp4"

/*
 * Cleans the outer album folder and then has the cloud SDK scan it together with the recording
 * album folder. Cleaning flattens the folder and deletes every file that isInvalidFile rejects.
 * The SDK scan runs on the io scheduler only when the returned Observable is subscribed. It then
 * emits one Unit, or an ExceptionCloudAlbumUninitialized error if AlbumMgr has not been
 * initialized.
 */
package com.bytedance.auto.lite.capture.album.core.crud

import cn.lorriren.sdkcloud.LorrirenSdkCloud

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.flatten
import com.bytedance.auto.lite.base.util.removeFilesByFilter
import com.bytedance.auto.lite.capture.album.core.AlbumMgr
import com.bytedance.auto.lite.capture.album.core.ExceptionCloudAlbumUninitialized
import com.bytedance.auto.lite.capture.album.core.outerPath
import com.bytedance.auto.lite.capture.record.core.VeConf
import com.bytedance.auto.lite.capture.record.core.getVideoDuration

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * 类描述 素材扫描器
 */

class FileScanner{

    companion object {
        private const val TAG = "AutoCapture_Scanner"
    }

    /**
     * 有效文件：后缀是 jpg，png，或后缀是 mp4 并且视频时长在最短与最长录制时长之间，或后缀是 cache；
     * 剩余的文件（包括普通文件夹、文本等其他格式文件，少于或超过阈值的视频），都视为垃圾文件
     */
    private fun isInvalidFile(file: File) : Boolean {
        // Kotlin's infix or and and evaluate both sides, so getVideoDuration is called for every
        // file checked. For example, clip.MP4 is kept only if its duration lies within the min to
        // max recording range, while notes.txt is deleted.
        return !((file.name.endsWith(".jpg", true)
                or file.name.endsWith(".png", true)
                or (file.name.endsWith(".mp4", true)
                and (getVideoDuration(file) in VeConf.minRecordDuration..VeConf.maxRecordDuration)))
                or  file.name.endsWith(".cache", true))
    }

    /**
     * 1. 对外部目录进行平铺;
     * 2. 删除所有非图片、视频或不规范视频，文件夹等垃圾文件
     */
    private fun preparePathAndGet(path:String) : String{
        val dirFile = File(path)
        // 平铺
        dirFile.flatten()
        // removeFilesByFilter 删除非规范文件
        dirFile.removeFilesByFilter {
            isInvalidFile(it)
        }
        return dirFile.absolutePath
    }

    /**
     * 在 io 线程同步扫描目录，扫描返回即完成
     */
    private fun realScan(paths:List<String>): Observable<Unit> {
            return Observable.create<Unit>{
                if (AlbumMgr.hasInit) {
                    LorrirenSdkCloud.assetApi().scanFolders(
                        paths,
                        listOf(".cache")
                    )
                    it.onNext(Unit)
                } else {
                    // When AlbumMgr is not initialized, no scan happens and the error reaches
                    // subscribers on the io thread.
                    it.onError(ExceptionCloudAlbumUninitialized())
                }
            }.subscribeOn(Schedulers.io())
        }

    fun scan() : Observable<Unit> {
            // preparePathAndGet is evaluated here as an argument, on the caller's thread and at
            // call time, so the outer folder is cleaned even if the Observable is never
            // subscribed.
            return realScan(listOf(VeConf.albumPath, preparePathAndGet(outerPath)))
                    .doOnSubscribe {
                        LogUtils.d(TAG, "Scan start")
                    }
                    .doOnNext {
                        LogUtils.d(TAG, "Scan finish")
                    }
    }
}

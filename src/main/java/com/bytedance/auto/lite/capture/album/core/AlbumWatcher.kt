/*
 * Groups the start and stop calls of three watchers, covering outside material, cloud storage and
 * uploads, so a caller needs one call each way. initWatch and releaseWatch visit the watchers in
 * the same order.
 */
package com.bytedance.auto.lite.capture.album.core

import com.bytedance.auto.lite.capture.album.core.watcher.MaterialWatcher
import com.bytedance.auto.lite.capture.album.core.watcher.StorageWatcher
import com.bytedance.auto.lite.capture.album.core.watcher.UploadTaskWatcher

/**
 * 类描述  素材库监听回调集合，包含外部素材，云存储，素材上传
 */

object AlbumWatcher {

    fun initWatch(){
        MaterialWatcher.init()
        StorageWatcher.init()
        UploadTaskWatcher.init()
    }

    fun releaseWatch(){
        MaterialWatcher.release()
        StorageWatcher.release()
        UploadTaskWatcher.release()
    }
}

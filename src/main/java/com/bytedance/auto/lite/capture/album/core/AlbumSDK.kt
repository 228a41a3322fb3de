package com.bytedance.auto.lite.capture.album.core

/**
 * The capture module's cloud album, as the platform's DynamicModule starts it: loaded by name,
 * made with its no-argument constructor, then init() (which signs the album in and starts syncing
 * and backing up; see AlbumMgr.init).
 */
class AlbumSDK {
    fun init() {
        AlbumMgr.init()
    }
}

/*
 * Error with a fixed message that FileScanner passes to subscribers when cloud album work starts
 * before AlbumMgr reports it is initialized.
 */
package com.bytedance.auto.lite.capture.album.core

class ExceptionCloudAlbumUninitialized : Exception("CloudAlbum has not initialized"){
}

package com.bytedance.ies.bullet.kit.web

import android.content.Intent
import android.net.Uri

/** A request of a page (the kit's view of WebResourceRequest). */
interface IWebResourceRequest {
    val url: Uri
    val isForMainFrame: Boolean
    val method: String?
    val requestHeaders: Map<String, String>
}

/** A load error of a page. */
interface IWebResourceError {
    val errorCode: Int
    val description: CharSequence?
}

/** Why a page's renderer went away. */
interface IRenderProcessGoneDetail {
    fun didCrash(): Boolean
}

/** What a page's file input asks for. */
interface IFileChooserParams {
    val acceptTypes: Array<String>?
    val isCaptureEnabled: Boolean
    fun createIntent(): Intent?
}

/** A page's request of device resources (camera, microphone...). */
interface IPermissionRequest {
    val origin: Uri?
    val resources: Array<String>?
    fun grant(resources: Array<String>?)
    fun deny()
}

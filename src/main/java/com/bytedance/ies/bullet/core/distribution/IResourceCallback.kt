/*
 * Receives a resource result; the channel overload requires a non-null file path.
 */
package com.bytedance.ies.bullet.core.distribution

import android.net.Uri

interface IResourceCallback {
    fun onResourceResult(uri: Uri?, filePath: String?)

    fun onResourceResult(uri: Uri?, channel: String?, filePath: String)
}

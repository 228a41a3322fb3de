/*
 * Result callback for IResourceLoadStrategy.checkUpdate: success reports the channels and a
 * version, and failure reports the channels with an optional cause.
 */
package com.bytedance.ies.android.rifle.initializer.depend.global

import androidx.annotation.Keep

@Keep
interface OnUpdateListener {
    fun onUpdateSuccess(geckoChannels: List<String>, version: String)

    fun onUpdateFailed(
        geckoChannels: List<String>,
        throwable: Throwable? = null
    )
}

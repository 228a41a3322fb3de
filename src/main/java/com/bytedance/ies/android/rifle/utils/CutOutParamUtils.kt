/*
 * Appends is_cutout=1 to a hierarchical URL that carries need_is_cutout=1, but only if Build.MODEL
 * exactly matches an entry in the configured cutout list; otherwise the input string is returned
 * unchanged.
 */
package com.bytedance.ies.android.rifle.utils

import android.net.Uri
import android.os.Build
import android.text.TextUtils

import com.bytedance.ies.android.rifle.settings.RifleSettingManager

object CutOutParamUtils {
    fun checkNeedCutOutParam(url: String): String {
        val uri = Uri.parse(url)
        if (uri != null && !uri.isOpaque && TextUtils.equals(uri.getQueryParameter("need_is_cutout"), "1")) {
            RifleSettingManager.instance.webViewSettings?.cutOutDeviceArray?.forEach {
                if (TextUtils.equals(Build.MODEL, it)) {
                    return uri.buildUpon().appendQueryParameter("is_cutout", "1").build().toString()
                }
            }
        }
        return url
    }
}

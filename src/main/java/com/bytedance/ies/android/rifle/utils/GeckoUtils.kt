/*
 * Treats a package directory as activated when a gecko_activate_done marker file exists inside it;
 * an empty path counts as not activated.
 */
package com.bytedance.ies.android.rifle.utils

import android.text.TextUtils

import java.io.File

object GeckoUtils {
    private const val ACTIVATE_FILE = "gecko_activate_done"

    fun isPackageActivate(path: String): Boolean {
        if (TextUtils.isEmpty(path)) {
            return false
        }
        val directory = if (path.endsWith("/")) path else "$path/"
        val file = File("$directory$ACTIVATE_FILE")
        return file.exists()
    }
}

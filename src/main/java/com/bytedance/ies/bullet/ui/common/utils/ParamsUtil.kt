package com.bytedance.ies.bullet.ui.common.utils

import android.net.Uri
import android.os.Bundle
import com.bytedance.ies.bullet.core.params.ParamsBundle

object ParamsUtil {
    /** Reads the params from the bundle, then from the uri (whose values win). */
    @JvmStatic
    fun <T : ParamsBundle> getParsedParams(uri: Uri?, bundle: Bundle?, params: T): T {
        bundle?.let { params.parse(Bundle::class.java, it) }
        uri?.let { params.parse(Uri::class.java, it) }
        return params
    }
}

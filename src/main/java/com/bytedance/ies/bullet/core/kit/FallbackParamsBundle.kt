/*
 * A params bundle with one Uri parameter, read under the key "fallback_url", which getParams
 * returns as its only entry.
 */
package com.bytedance.ies.bullet.core.kit

import android.net.Uri

import com.bytedance.ies.bullet.core.params.IParam
import com.bytedance.ies.bullet.core.params.Param
import com.bytedance.ies.bullet.core.params.ParamsBundle
import com.bytedance.ies.bullet.core.params.UriParamTypes

open class FallbackParamsBundle : ParamsBundle() {
    val fallbackUri: IParam<Uri> = Param("fallback_url", UriParamTypes.URI)

    override fun getParams(): List<IParam<*>> = listOf(fallbackUri)
}

/*
 * Declares two parameters, prev_url typed as a uri and prev_kit_type typed as a string, which
 * record the uri and kit that came before.
 */
package com.bytedance.ies.bullet.core.kit

import android.net.Uri
import com.bytedance.ies.bullet.core.params.IParam
import com.bytedance.ies.bullet.core.params.Param
import com.bytedance.ies.bullet.core.params.ParamTypes
import com.bytedance.ies.bullet.core.params.ParamsBundle
import com.bytedance.ies.bullet.core.params.UriParamTypes

class PrevParamsBundle : ParamsBundle() {
    val prevUri: IParam<Uri> = Param("prev_url", UriParamTypes.URI)
    val prevKitType: IParam<String> = Param("prev_kit_type", ParamTypes.STRING)

    override fun getParams(): List<IParam<*>> = listOf(prevUri, prevKitType)
}

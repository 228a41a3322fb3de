package com.bytedance.ies.bullet.core.params

import android.net.Uri
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi

/** The host's part in parsing a kit's params: extra input, and a look at the result. */
interface IParamParseResolve {
    /** Extra input parsed before the Uri (a Bundle), or null. */
    val extendParam: Any?

    fun onParamsResolve(instance: IKitInstanceApi, uri: Uri, paramsBundle: ParamsBundle)
}

/*
 * A Callable that returns a stored ParamsBundle as the web params type.
 */
package com.bytedance.ies.android.rifle.container

import com.bytedance.ies.android.rifle.paramsbundle.bundle.web.RifleCommonWebParamsBundle
import com.bytedance.ies.bullet.core.params.ParamsBundle

import java.util.concurrent.Callable

internal class RifleCommonRootContainerGetParamsBeforeLoadTask(
    private val param: ParamsBundle
) : Callable<RifleCommonWebParamsBundle> {
    override fun call(): RifleCommonWebParamsBundle {
        // An unchecked cast: if param is not a RifleCommonWebParamsBundle, call() throws
        // ClassCastException.
        return param as RifleCommonWebParamsBundle
    }
}

/*
 * Declares the hook a host implements to put its own bottom bar into a container, given a context
 * and both parameter bundles.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.Keep
import com.bytedance.ies.android.rifle.paramsbundle.bundle.RifleCommonExtraParamsBundle
import com.bytedance.ies.bullet.ui.common.params.CommonParamsBundle

@Keep
abstract class AbsBottomBarContentProvider {

    /**
     * Nothing is returned, so implementations must add their views to container themselves.
     */
    abstract fun addBottomBar(
        context: Context,
        container: ViewGroup,
        extraParams: RifleCommonExtraParamsBundle,
        commonParams: CommonParamsBundle
    )
}

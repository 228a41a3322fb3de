/*
 * Lets a host contribute bridge methods built from a ContextProviderFactory.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business

import androidx.annotation.Keep
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeMethod
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory

@Keep
interface IBridgeMethodProvider {

    /**
     * Returns a fresh empty list by default, so an implementer that does not override this adds no
     * bridges.
     */
    fun createBridges(providerFactory: ContextProviderFactory): List<IBridgeMethod> {
        return ArrayList()
    }
}

/*
 * Lets a host supply behaviors built from a ContextProviderFactory. By default a new empty list is
 * returned, so no behaviors are added.
 */
package com.bytedance.ies.android.rifle.initializer.depend.business

import androidx.annotation.Keep
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory

@Keep
interface ILynxBehaviorProvider {

    fun createBehaviors(providerFactory: ContextProviderFactory): List<Any> {
        return ArrayList()
    }
}

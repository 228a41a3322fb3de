/*
 * Optionally creates a lifecycle delegate for a kit instance; by default it supplies none.
 */
package com.bytedance.ies.bullet.core.kit

import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory

interface IKitDelegatesProvider {
    fun createInstanceLifecycleDelegate(providerFactory: ContextProviderFactory): IKitInstanceApiLifecycleDelegate? {
        return null
    }
}

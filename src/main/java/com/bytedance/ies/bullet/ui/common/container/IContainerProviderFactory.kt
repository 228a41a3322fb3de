/*
 * Supplies a function that builds a root container from a context provider factory, or yields
 * null.
 */
package com.bytedance.ies.bullet.ui.common.container

import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory

interface IContainerProviderFactory {
    val rootContainerProvider: (ContextProviderFactory) -> IBulletRootContainer?
}

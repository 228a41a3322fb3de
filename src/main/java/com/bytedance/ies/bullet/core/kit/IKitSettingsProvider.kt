/*
 * Builds a ParamsBundle of settings from the given context provider factory.
 */
package com.bytedance.ies.bullet.core.kit

import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.params.ParamsBundle

interface IKitSettingsProvider {
    fun createParams(providerFactory: ContextProviderFactory): ParamsBundle
}

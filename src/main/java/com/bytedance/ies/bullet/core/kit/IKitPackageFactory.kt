package com.bytedance.ies.bullet.core.kit

import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory

/** What one package contributes to a kit: its settings (params) and delegates. */
interface IKitPackageFactory {
    fun createSettingsProvider(providerFactory: ContextProviderFactory): IKitSettingsProvider?

    fun createDelegatesProvider(providerFactory: ContextProviderFactory): IKitDelegatesProvider?
}

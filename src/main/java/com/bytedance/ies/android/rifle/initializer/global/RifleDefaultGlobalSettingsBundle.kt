/*
 * Serves as both the Lynx and the web global settings bundle. Each create method asks
 * RifleImplProviders for the matching implementation provider, then asks it for a settings
 * provider built from the given factory. If no fallback were in place, a missing provider would
 * leave nothing to return.
 */
package com.bytedance.ies.android.rifle.initializer.global

import com.bytedance.ies.android.rifle.RifleImplProviders
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.kit.lynx.ILynxKitGlobalSettingsProvider
import com.bytedance.ies.bullet.kit.lynx.export.ILynxGlobalSettingsBundle
import com.bytedance.ies.bullet.kit.web.IWebKitGlobalSettingsProvider
import com.bytedance.ies.bullet.kit.web.export.IWebGlobalSettingsBundle
import com.bytedance.ies.bullet.kit.web.prefetch.IPrefetchConfigProvider

class RifleDefaultGlobalSettingsBundle : ILynxGlobalSettingsBundle, IWebGlobalSettingsBundle {

    override fun createLynxGlobalSettingsProvider(providerFactory: ContextProviderFactory): ILynxKitGlobalSettingsProvider {
        // The Elvis operator covers both a missing Lynx provider and a null result from it. The
        // fallback declares no members, so it has only the interface's defaults, and each call
        // creates a new object.
        return RifleImplProviders.getLynxImplProvider()?.getLynxKitGlobalSettingsProvider(providerFactory)
            ?: object : ILynxKitGlobalSettingsProvider {

        }
    }

    override fun createWebGlobalSettingsProvider(providerFactory: ContextProviderFactory): IWebKitGlobalSettingsProvider {
        return RifleImplProviders.getWebImplProvider()?.getWebKitGlobalSettingsProvider(providerFactory)
            ?: object : IWebKitGlobalSettingsProvider {
                // The web fallback returns no prefetch config provider, so callers must handle
                // null.
                override fun createPrefetchConfigProvider(): IPrefetchConfigProvider? = null
            }
    }
}

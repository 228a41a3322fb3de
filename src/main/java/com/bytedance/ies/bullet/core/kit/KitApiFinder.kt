package com.bytedance.ies.bullet.core.kit

/** Finds a kit api by its interface name through the service manager (null when none is built in). */
object KitApiFinder {
    @Suppress("UNCHECKED_CAST")
    fun getKitApi(apiClassName: String): IKitApi<IKitSettingsProvider, IKitDelegatesProvider, IKitInstanceApi, IKitGlobalSettingsProvider>? =
        try {
            com.ss.android.ugc.aweme.framework.services.ServiceManager.get()
                .getService(Class.forName(apiClassName)) as? IKitApi<IKitSettingsProvider, IKitDelegatesProvider, IKitInstanceApi, IKitGlobalSettingsProvider>
        } catch (e: ClassNotFoundException) {
            null
        }
}

/*
 * Declares the container SDK's entry point and its chained builder. An IBulletBase is also a core
 * provider, so whatever it builds hands out the IBulletCore that its containers and view
 * components work with. createViewComponents reports its outcome through callbacks instead of
 * returning it. The builder collects kits, package bundles, global settings and host services such
 * as resource loading, reporting, logging, settings and experiments, plus debug switches, and
 * build turns them into the concrete B.
 */
package com.bytedance.ies.bullet.base

import android.app.Application
import android.content.Context
import android.net.Uri
import android.view.View
import com.bytedance.ies.bullet.core.Experiments
import com.bytedance.ies.bullet.core.IBulletCore
import com.bytedance.ies.bullet.core.common.AppInfo
import com.bytedance.ies.bullet.core.distribution.IResourceLoader
import com.bytedance.ies.bullet.core.distribution.IResourceLoaderPipeline
import com.bytedance.ies.bullet.core.kit.IBulletInnerLogger
import com.bytedance.ies.bullet.core.kit.IKitDynamicFeature
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi
import com.bytedance.ies.bullet.core.loader.IBulletNativeLibraryLoader
import com.bytedance.ies.bullet.core.monitor.IReportor
import com.bytedance.ies.bullet.core.monitor.ISettings
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.bytedance.ies.bullet.ui.common.kit.ViewComponent

/** The container SDK's entry: makes containers and views bound to its core. */
interface IBulletBase : IBulletCore.IBulletCoreProvider {
    fun createContainer(context: Context): BulletContainerView

    /**
     * The result comes back through resolve (the kit instance, its view components and a flag) or,
     * on failure, through reject.
     */
    fun createViewComponents(
        context: Context,
        uri: Uri,
        resolve: (IKitInstanceApi, List<ViewComponent<out View>>, Boolean) -> Unit,
        reject: (Throwable) -> Unit
    )

    /**
     * Self-typed builder: each setter returns T, the concrete builder, so calls chain without
     * casts, and build gives the B it configures.
     */
    interface IBuilder<T : IBuilder<T, B>, B : IBulletBase> {
        // Kits are enabled by class; useKitFinder is false unless passed.
        fun enableKitApi(kitClass: Class<*>, useKitFinder: Boolean = false): T
        // A bundle registered here is kept under its name, apart from the default bundle set
        // below.
        fun registerPackageBundle(name: String, packageBundle: Any): T
        fun registerDefaultPackageBundle(packageBundle: Any): T
        fun registerGlobalSettingsBundle(globalSettingsBundle: Any): T
        fun setApplication(application: Application): T
        fun setResourceLoader(resourceLoader: IResourceLoader): T
        fun setResourceLoaderPipeline(loaderPipeline: IResourceLoaderPipeline): T
        fun setReporter(reporter: IReportor): T
        fun setInnerLogger(innerLogger: IBulletInnerLogger): T
        fun setSettings(settings: ISettings): T
        fun setExperiments(experiments: Experiments): T
        fun setNativeLibraryLoader(nativeLibraryLoader: IBulletNativeLibraryLoader): T
        fun setAppInfo(appInfo: AppInfo): T
        fun setKitDynamicFeature(kitDynamic: IKitDynamicFeature): T
        fun setDebuggable(debuggable: Boolean): T
        fun setDebugTagPrefix(debugTag: String): T
        fun setShowDebugTagView(show: Boolean): T
        fun build(): B
    }
}

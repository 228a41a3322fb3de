/*
 * The contract for a kit instance that processes a Uri and logs. It exposes mount state, kit type,
 * settings, monitoring, bridge, resource loading and params bundles. Callers drive it through
 * mount, onEvent, unmount, postReflow and receiveNewProps. reload, the foreground and background
 * hooks, and the logging overrides have default bodies. The other members must be implemented.
 */
package com.bytedance.ies.bullet.core.kit

import android.net.Uri

import com.bytedance.ies.bullet.core.Experiments
import com.bytedance.ies.bullet.core.IKitPackageRegistryBundle
import com.bytedance.ies.bullet.core.distribution.IResourceLoader
import com.bytedance.ies.bullet.core.distribution.IResourceLoaderPipeline
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeRegistry
import com.bytedance.ies.bullet.core.kit.bridge.IEvent
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.model.pipeline.IProcessor
import com.bytedance.ies.bullet.core.monitor.AbstractKitMonitorSession
import com.bytedance.ies.bullet.core.monitor.IReportor
import com.bytedance.ies.bullet.core.monitor.ISettings
import com.bytedance.ies.bullet.core.params.IParamParseResolve
import com.bytedance.ies.bullet.core.params.ParamsBundle

import org.json.JSONObject

interface IKitInstanceApi : IProcessor<Uri>, ILoggable {
    val hasMounted: Boolean
    val kitType: BulletKitType
    val settings: ISettings?
    val experiments: Experiments?
    val reporter: IReportor?
    val monitorSession: AbstractKitMonitorSession?
    val bridgeRegistry: IBridgeRegistry?
    val providerFactory: ContextProviderFactory
    val packageNames: List<String>?
    val kitPackageRegistryBundle: IKitPackageRegistryBundle?
    val loaderPipeline: IResourceLoaderPipeline?
    val kitApi: IKitApi<*, *, *, *>?

    val extraParamsBundleList: List<ParamsBundle>

    val paramsBundle: ParamsBundle?
    val resourceLoader: IResourceLoader?

    val sessionInfo: SessionInfo
    val currentUri: Uri?
    val processingUri: Uri?

    val kitSettingsProviders: List<IKitSettingsProvider>?
    val kitDelegatesProviders: List<IKitDelegatesProvider>?

    val defaultKitSettingsProvider: IKitSettingsProvider?
    val defaultKitDelegatesProvider: IKitDelegatesProvider?

    /**
     * 执行挂载动作。
     */
    fun mount()

    /**
     * 发送事件
     */
    fun onEvent(event: IEvent)
    /**
     * 卸载
     */
    fun unmount(ex: Throwable? = null)

    /** Unmounts and lets the load pipeline go on with its next kit. */
    fun postReflow(throwable: Throwable?)

    /**
     * 传递新的PropsBundle给到Container
     */
    fun receiveNewProps(names: List<String>, bundleRegistry: IKitPackageRegistryBundle)

    /**
     * 重新Load当前的Uri
     */
    fun reload() {
        // This local shadows the providerFactory property; from here on the name means the
        // resolved IParamParseResolve, which may be null.
        val providerFactory = providerFactory.provideInstance(IParamParseResolve::class.java)
        // Interface properties cannot be smart-cast, so the checked values are read again with !!;
        // if any of the three is null, reload does nothing.
        if (providerFactory != null && currentUri != null && paramsBundle != null) {
            providerFactory.onParamsResolve(this, currentUri!!, paramsBundle!!)
        }
    }

    /**
     * 进入前台和后台
     */
    fun onEnterForeground() = Unit
    /**
     * Like onEnterForeground, this defaults to a no-op.
     */
    fun onEnterBackground() = Unit

    fun reportCustomEvent(category: String, label: String, data: JSONObject? = null, extraData: JSONObject? = null, metrics: JSONObject? = null)

    /**
     * Returns the extra params bundle of the given class, or null.
     */
    fun <T : ParamsBundle> extraParamsBundleOfType(clazz: Class<T>) : T?

    override fun printLog(msg: String, logLevel: LogLevel, subModule: String) = super.printLog(msg, logLevel, subModule)
    override fun printReject(e: Throwable, extInfo: String?) = super.printReject(e, extInfo)
}

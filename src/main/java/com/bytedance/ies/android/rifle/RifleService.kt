/*
 * Lazily sets up the Bullet core for Rifle, then forwards loading, preloading and bridge-event
 * calls. init stores the builder and runs checkInit right away unless delayInit is set; otherwise
 * the first load or preload runs it. checkInit uses double-checked locking on the class object. It
 * copies resource settings from the builder into RifleDefaultResourceLoader's static fields and
 * configures BulletCoreManager.builder with kits, package bundles, host info and the container
 * loader. Event calls go straight to the RifleEventCenter singleton and need no setup.
 */
package com.bytedance.ies.android.rifle

import androidx.annotation.Keep

import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.rifle.container.loader.RifleContainerLoaderDispatcher
import com.bytedance.ies.android.rifle.initializer.BulletCoreManager
import com.bytedance.ies.android.rifle.initializer.RifleBuilder
import com.bytedance.ies.android.rifle.initializer.RifleDefaultBulletReporter
import com.bytedance.ies.android.rifle.initializer.RifleDefaultBulletSettings
import com.bytedance.ies.android.rifle.initializer.RifleDefaultPackageBundle
import com.bytedance.ies.android.rifle.initializer.RifleInnerLogger
import com.bytedance.ies.android.rifle.initializer.ad.RifleAdPackageBundle
import com.bytedance.ies.android.rifle.initializer.bridge.EventType
import com.bytedance.ies.android.rifle.initializer.bridge.IEventMsg
import com.bytedance.ies.android.rifle.initializer.bridge.OnEventCallback
import com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.OnUpdateListener
import com.bytedance.ies.android.rifle.initializer.global.RifleDefaultGlobalSettingsBundle
import com.bytedance.ies.android.rifle.initializer.resourceloader.RifleDefaultResourceLoader
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder
import com.bytedance.ies.android.rifle.monitor.RifleDelayInitMonitorModel
import com.bytedance.ies.android.rifle.settings.RifleSettingManager
import com.bytedance.ies.android.rifle.utils.RifleEventCenter
import com.bytedance.ies.android.rifle.utils.RifleLogger
import com.bytedance.ies.bullet.core.common.AppInfo
import com.bytedance.ies.bullet.kit.lynx.ILynxKitApi
import com.bytedance.ies.bullet.kit.web.IWebKitApi

/**
 * RifleService的实现类
 */
@Keep
class RifleService : IRifleService {
    /**
     * Volatile so the unlocked fast-path read in checkInit sees a true written by another thread;
     * it becomes true only after a complete setup that threw nothing.
     */
    @Volatile
    private var inited = false

    /**
     * Set only by init; if checkInit runs first, reading it throws, the catch below logs "init
     * failed" and inited stays false.
     */
    private lateinit var rifleBuilder: RifleBuilder

    //检查后再初始化
    private fun checkInit() {

        RifleLogger.d(TAG, "checkInit inited: $inited")
        if (inited) {
            return
        }
        // The lock is the class object, so setup is serialized across all RifleService instances,
        // while each instance keeps its own inited flag.
        synchronized(RifleService::class.java) {
            if (!inited) {
                //如果没有初始化
                RifleLogger.d(TAG, "start init")
                val startTime = System.currentTimeMillis()
                try {
                    //初始化资源加载策略，资源依赖策略和RifleDefaultResourceLoader
                    RifleDefaultResourceLoader.resourceLoadStrategy = rifleBuilder.getResourceLoadStrategy()
                    RifleDefaultResourceLoader.globalResourceDepend = rifleBuilder.resourceLoadDepend
                    //bridge方法提供器
                    val bridgeProvider = rifleBuilder.bridgeMethodProvider
                    //lynx行为提供器
                    val lynxBehaviorProvider = rifleBuilder.lynxBehaviorProvider
                    //初始化默认业务包
                    val packageBundle = RifleDefaultPackageBundle(bridgeProvider, lynxBehaviorProvider)
                    //广告包
                    val adPackageBundle = RifleAdPackageBundle(rifleBuilder.bridgeMethodProvider)
                    //获取宿主信息
                    val hostContextDepend = BaseRuntime.hostContextDepend ?: return
                    // The host depend is read again for each field, and a missing deviceId,
                    // versionName or appId becomes an empty string. If the depend itself was null
                    // just above, checkInit returned without marking inited, so the next call
                    // tries again.
                    val deviceId = BaseRuntime.hostContextDepend?.deviceId ?: ""
                    val versionName = BaseRuntime.hostContextDepend?.versionName ?: ""
                    val appId = BaseRuntime.hostContextDepend?.appId?.toString() ?: ""
                    BulletCoreManager.builder.apply {
                        //启用Lynx和Web Kit
                        enableKitApi(ILynxKitApi::class.java, rifleBuilder.isLynxKitDynamicLoadEnable())
                        // The web kit is enabled without the dynamic-load flag that the Lynx kit
                        // receives.
                        enableKitApi(IWebKitApi::class.java)
                        //注册全局设置包
                        registerGlobalSettingsBundle(RifleDefaultGlobalSettingsBundle())
                        //注册默认包
                        registerDefaultPackageBundle(packageBundle)
                        //注册广告包
                        registerPackageBundle("package_rifle_ad", adPackageBundle)
                        // Only an explicit true enables debug; a null host flag counts as false.
                        setDebuggable(BaseRuntime.hostContextDepend?.isDebuggable == true)
                        setDebugTagPrefix("Rifle")
                        setApplication(hostContextDepend.application)
                        // The loader gets its high-priority update before it is handed to the
                        // builder.
                        setResourceLoader(
                            RifleDefaultResourceLoader(hostContextDepend.application).apply { updateHighPriority() }
                        )
                        setReporter(RifleDefaultBulletReporter())
                        setInnerLogger(RifleInnerLogger())

                        setSettings(RifleDefaultBulletSettings(rifleBuilder.monitorBizTag))
                        setAppInfo(AppInfo(deviceId, versionName, appId))

                        // Custom bundles are registered after the built-in ad bundle, each under
                        // its map key.
                        rifleBuilder.customBusinessPackageBundles.forEach {
                            registerPackageBundle(it.key, it.value)
                        }

                        // Experiments here and the kit dynamic feature below are set only when
                        // present; null leaves the builder untouched.
                        RifleSettingManager.instance.bulletExperimentSettings?.let {
                            setExperiments(it)
                        }

                        rifleBuilder.getKitDynamicFeature()?.let {
                            setKitDynamicFeature(it)
                        }

                        //初始化container
                        RifleContainerLoaderDispatcher.registerDefaultContainerLoader()
                    }
                    // Reached only when every step above succeeded; any throwable skips it, so the
                    // whole block reruns on the next call.
                    inited = true
                    RifleLogger.d(TAG, "init success, duration: ${System.currentTimeMillis() - startTime}")
                } catch (e: Throwable) {
                    RifleLogger.e(TAG, "init failed", e)
                }
                return
            }
        }
    }

    override fun dispatchEvent(eventType: EventType, eventMsg: IEventMsg) {
        RifleEventCenter.instance.dispatchEvent(eventType, eventMsg)
    }

    /**
     * For example, delayInit = true moves the setup cost to the first load or preload call.
     */
    override fun init(rifleBuilder: RifleBuilder) {
        //保存builder
        this.rifleBuilder = rifleBuilder

        if (!rifleBuilder.delayInit) {
            //监控
            RifleDelayInitMonitorModel.monitor(funcName = "init")
            checkInit()
        }
    }

    /**
     * Setup runs first, then every observeEvents entry is registered as a bridge observer, then
     * the dispatcher picks the container; the returned handler may be null.
     */
    override fun load(rifleLoaderBuilder: RifleLoaderBuilder): IRifleContainerHandler? {
        //监控
        RifleDelayInitMonitorModel.monitor(rifleLoaderBuilder.monitorScene, rifleLoaderBuilder.url, "load")
        checkInit()
        //注册回调
        if (rifleLoaderBuilder.observeEvents.isNotEmpty()) {
            for ((key, value) in rifleLoaderBuilder.observeEvents) {
                registerBridgeEventObserver(key, value)
            }
        }
        return RifleContainerLoaderDispatcher.dispatch(rifleLoaderBuilder)
    }

    /**
     * The depend's own strategy wins; otherwise the default strategy copied in during setup is
     * used, and if both are null no update check is made.
     */
    override fun preload(channels: List<String>, resourceLoadDepend: IResourceLoadDepend, listener: OnUpdateListener?) {
        //监控
        RifleDelayInitMonitorModel.monitor(funcName = "preload")
        checkInit()
        val resourceStrategy = resourceLoadDepend.resourceLoadStrategy ?: RifleDefaultResourceLoader.resourceLoadStrategy
        resourceStrategy?.checkUpdate(resourceLoadDepend, channels, listener)
    }

    override fun registerBridgeEventObserver(eventType: EventType, eventCallback: OnEventCallback<IEventMsg>) {
        RifleEventCenter.instance.registerEventObserver(eventType, eventCallback)
    }

    override fun unRegisterBridgeEventObserver(eventType: EventType, eventCallback: OnEventCallback<IEventMsg>) {
        RifleEventCenter.instance.unRegisterEventObserver(eventType, eventCallback)
    }

    companion object {
        private val TAG = RifleService::class.java.simpleName
    }
}

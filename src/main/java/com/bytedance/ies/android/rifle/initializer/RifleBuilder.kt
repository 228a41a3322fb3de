/*
 * Collects Rifle's configuration through chained setters, each storing one value and returning the
 * same builder, and then hands itself to Rifle.instance.init when init is called. Anything not set
 * stays null, or false for the two flags, so code reading these values has to cope with missing
 * depends. The properties have private setters, so they change only through these methods, and the
 * internal ones can be read only inside this module. init passes the builder object itself, not a
 * copy.
 */
package com.bytedance.ies.android.rifle.initializer

import com.bytedance.ies.android.rifle.Rifle
import com.bytedance.ies.android.rifle.initializer.depend.business.IBridgeMethodProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.ILynxBehaviorProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.IBridgeSettingsDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.IChooseMediaDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.IGlobalOfflineDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.IReportDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.IResourceLoadStrategy
import com.bytedance.ies.android.rifle.initializer.depend.global.ISettingDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.IShareDepend
import com.bytedance.ies.bullet.core.kit.IKitDynamicFeature

class RifleBuilder {
    internal var shareDepend: IShareDepend? = null
        private set

    internal var chooseMediaDepend: IChooseMediaDepend? = null
        private set

    internal var bridgeSettingsDepend: IBridgeSettingsDepend? = null
        private set

    internal var settingDepend: ISettingDepend? = null
        private set

    internal var reportDepend: IReportDepend? = null
        private set

    var resourceLoadDepend: IResourceLoadDepend? = null
        private set

    var bridgeMethodProvider: IBridgeMethodProvider? = null
        private set

    internal var deepLinkHandlerActivityClassName: String? = null
        private set

    /**
     * Private with no property getter; it is read through isLynxKitDynamicLoadEnable.
     */
    private var enableLynxKitDynamicLoad: Boolean = false

    var delayInit = false
        private set

    var monitorBizTag: String? = null
        private set

    var lynxBehaviorProvider: ILynxBehaviorProvider? = null
        private set

    /**
     * Created on first access; keys are business package names. The map is public and mutable, so
     * entries can also be added directly without registerBusinessPackageBundle.
     */
    val customBusinessPackageBundles: MutableMap<String, Any> by lazy {
        mutableMapOf<String, Any>()
    }

    /**
     * These three have no public property; they are read through getResourceLoadStrategy,
     * getOfflineDepend (internal only) and getKitDynamicFeature.
     */
    private var globalOfflineDepend: IGlobalOfflineDepend? = null
    private var resourceLoadStrategy: IResourceLoadStrategy? = null
    private var dynamicFeature: IKitDynamicFeature? = null

    fun lynxBehaviorProvider(lynxBehaviorProvider: ILynxBehaviorProvider): RifleBuilder {
        this.lynxBehaviorProvider = lynxBehaviorProvider
        return this
    }

    /**
     * Takes a nullable value, unlike most setters here, so a tag set earlier can be cleared by
     * passing null.
     */
    fun monitorBizTag(monitorBizTag: String?): RifleBuilder {
        this.monitorBizTag = monitorBizTag
        return this
    }

    fun resourceLoadStrategy(resourceLoadStrategy: IResourceLoadStrategy): RifleBuilder {
        this.resourceLoadStrategy = resourceLoadStrategy
        return this
    }

    /**
     * Registering the same name again replaces the earlier bundle, since the map keeps one value
     * per key.
     */
    fun registerBusinessPackageBundle(
        businessPackageName: String,
        packageBundle: Any
    ): RifleBuilder {
        customBusinessPackageBundles[businessPackageName] = packageBundle
        return this
    }

    /**
     * Only stores the flag; its effect lies with whatever reads delayInit.
     */
    fun delayInit(delayInit: Boolean): RifleBuilder {
        this.delayInit = delayInit
        return this
    }

    fun globalOfflineDepend(globalOfflineDepend: IGlobalOfflineDepend): RifleBuilder {
        this.globalOfflineDepend = globalOfflineDepend
        return this
    }

    fun shareDepend(depend: IShareDepend): RifleBuilder {
        shareDepend = depend
        return this
    }

    fun chooseMediaDepend(depend: IChooseMediaDepend): RifleBuilder {
        chooseMediaDepend = depend
        return this
    }

    fun settingDepend(depend: ISettingDepend): RifleBuilder {
        settingDepend = depend
        return this
    }

    fun reportDepend(depend: IReportDepend): RifleBuilder {
        reportDepend = depend
        return this
    }

    fun resourceLoadDepend(resourceLoadDepend: IResourceLoadDepend): RifleBuilder {
        this.resourceLoadDepend = resourceLoadDepend
        return this
    }

    fun bridgeSettingsDepend(dependBridge: IBridgeSettingsDepend): RifleBuilder {
        this.bridgeSettingsDepend = dependBridge
        return this
    }

    fun bridgeMethodProvider(bridgeMethodProvider: IBridgeMethodProvider): RifleBuilder {
        this.bridgeMethodProvider = bridgeMethodProvider
        return this
    }

    /**
     * The name is kept as a plain string and is not checked here.
     */
    fun deepLinkHandlerActivityClassName(className: String): RifleBuilder {
        this.deepLinkHandlerActivityClassName = className
        return this
    }

    fun getResourceLoadStrategy() = resourceLoadStrategy

    internal fun getOfflineDepend() = globalOfflineDepend

    fun kitDynamicFeature(dynamicFeature: IKitDynamicFeature): RifleBuilder {
        this.dynamicFeature = dynamicFeature
        return this
    }

    fun getKitDynamicFeature() = dynamicFeature

    fun enableLynxKitDynamicLoad(enableLynxKitDynamicLoad: Boolean): RifleBuilder {
        this.enableLynxKitDynamicLoad = enableLynxKitDynamicLoad
        return this
    }

    fun isLynxKitDynamicLoadEnable() = enableLynxKitDynamicLoad

    /**
     * Passes this builder object to Rifle.instance.init. Because every setter returns the builder,
     * a configuration chain can end with this call.
     */
    fun init() {
        Rifle.instance.init(this)
    }
}

/*
 * Collects the settings for one Rifle container load: a URL and a container strategy fixed at
 * construction, plus optional providers, delegates, listeners, flags and data maps set through
 * chained calls. Each setter stores its argument in a property with a private setter, so other
 * code can read the configuration but can change it only through these methods, each of which
 * returns the same builder. load() passes the whole builder to Rifle.instance.load, so any setting
 * meant to apply must be made before that call. The header map and the event map are created
 * lazily and filled entry by entry, while every other setting is replaced outright on each call.
 */
package com.bytedance.ies.android.rifle.loader

import android.os.Bundle
import android.view.View
import com.bytedance.ies.android.rifle.Rifle
import com.bytedance.ies.android.rifle.container.ILoadContainerStrategy
import com.bytedance.ies.android.rifle.initializer.bridge.EventType
import com.bytedance.ies.android.rifle.initializer.bridge.IEventMsg
import com.bytedance.ies.android.rifle.initializer.bridge.OnEventCallback
import com.bytedance.ies.android.rifle.initializer.depend.business.AbsBottomBarContentProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.AbsDownloadStatusBarProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.AbsTitleBarIconResIdProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.BaseLynxInnerViewScrollListener
import com.bytedance.ies.android.rifle.initializer.depend.business.BaseUriLoadDelegate
import com.bytedance.ies.android.rifle.initializer.depend.business.IBridgeMethodProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.IDisableSwipeHandler
import com.bytedance.ies.android.rifle.initializer.depend.business.ILynxBehaviorProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.ILynxInnerViewTouchListener
import com.bytedance.ies.android.rifle.initializer.depend.business.ILynxTemplateDataStringProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.IOverScrollListener
import com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend
import com.bytedance.ies.android.rifle.initializer.depend.business.IRifleUrlInterceptor
import com.bytedance.ies.android.rifle.initializer.depend.business.IWebScrollListener
import com.bytedance.ies.android.rifle.initializer.depend.business.OnContainerCloseCallback
import com.bytedance.ies.android.rifle.initializer.depend.business.ad.IOpenUrlHintConfig
import com.bytedance.ies.android.rifle.initializer.depend.business.kit.BaseLynxClientDelegate
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.params.ParamsBundle
import com.bytedance.ies.bullet.kit.web.export.BaseWebChromeClientDelegate
import com.bytedance.ies.bullet.kit.web.export.BaseWebViewClientDelegate
import com.bytedance.ies.bullet.ui.common.IBulletContainer

/**
 * The url and containerStrategy are non-null and cannot be changed. Every other setting starts at
 * its declared default (null, false or true) until a builder method is called, and the builder
 * does no validation of its own.
 */
class RifleLoaderBuilder(
  val url: String,
  val containerStrategy: ILoadContainerStrategy
) {
  /**
   * A null value here and in the nullable properties below means the setting was never supplied or
   * was cleared by passing null.
   */
  var bottomBarContentProvider: AbsBottomBarContentProvider? = null
    private set
  var bridgeMethodProvider: IBridgeMethodProvider? = null
    private set
  var businessPackageName: String? = null
    private set
  var dependBuiltPackageBundle: BuiltPackageBundleType? = null
    private set
  var disableSwipeHandler: IDisableSwipeHandler? = null
    private set
  var downloadStatusBarProvider: AbsDownloadStatusBarProvider? = null
    private set
  var forceUseDefaultResourceConfig: Boolean = false
    private set
  var lynxBehaviorProvider: ILynxBehaviorProvider? = null
    private set
  var lynxClientDelegate: BaseLynxClientDelegate? = null
    private set
  var lynxGlobalPropsMap: Map<String, Any>? = null
    private set
  var lynxInnerViewScrollListener: BaseLynxInnerViewScrollListener? = null
    private set
  var lynxInnerViewTouchListener: ILynxInnerViewTouchListener? = null
    private set
  var lynxTemplateDataMap: Map<String, Any>? = null
    private set
  var lynxTemplateDataStringProvider: ILynxTemplateDataStringProvider? = null
    private set
  var monitorScene: String? = null
    private set
  var needLoadWebUrlHook: Boolean = false
    private set
  var onContainerCloseCallback: OnContainerCloseCallback? = null
    private set
  var openUrlHintConfig: IOpenUrlHintConfig? = null
    private set
  var overScrollListener: IOverScrollListener? = null
    private set
  var params: Bundle? = null
    private set
  var paramsBundleParseBeforeLoad: ParamsBundle? = null
    private set
  var resourceLoadDepend: IResourceLoadDepend? = null
    private set
  var titleBarIconResIdProvider: AbsTitleBarIconResIdProvider? = null
    private set
  /**
   * Declared as the interface type even though its setter accepts BaseUriLoadDelegate, so reading
   * it back yields only the interface view of that delegate.
   */
  var uriLoadDelegate: IBulletContainer.LoadUriDelegate? = null
    private set
  var urlInterceptor: IRifleUrlInterceptor? = null
    private set
  var webChromeClientDelegate: BaseWebChromeClientDelegate? = null
    private set
  var webJsInterface: Map<String, Any>? = null
    private set
  var webViewClientDelegate: BaseWebViewClientDelegate? = null
    private set
  var webViewScrollControlEnable: Boolean = false
    private set
  var webViewScrollListener: IWebScrollListener? = null
    private set
  var webViewTouchDelegate: View.OnTouchListener? = null
    private set

  var isLoadSameUrl: Boolean = false
    private set
  /**
   * The map is created on first access and is exposed as a public mutable map, so entries can be
   * added through it directly as well as through extraHttpHeaders(headers).
   */
  val extraHttpHeaders by lazy { mutableMapOf<String, String>() }
  /**
   * Starts as a fresh factory rather than null, and the setter ignores null, so this property is
   * never null.
   */
  var contextProviderFactory: ContextProviderFactory = ContextProviderFactory()
    private set
  /**
   * This flag and browserPopupEnable default to true, unlike the other boolean settings, which
   * default to false.
   */
  var webViewCanScrollVertically: Boolean = true
    private set
  var browserPopupEnable: Boolean = true
    private set
  /**
   * Holds at most one callback per EventType, because each observerEvent call writes under its
   * type as the key.
   */
  val observeEvents by lazy { mutableMapOf<EventType, OnEventCallback<IEventMsg>>() }

  /**
   * Defaults to true, so container loading stays on unless needContainerLoading(false) is called.
   */
  var needContainerLoading: Boolean = true
    private set

  fun bottomBarContentProvider(bottomBarContentProvider: AbsBottomBarContentProvider?): RifleLoaderBuilder {
    this.bottomBarContentProvider = bottomBarContentProvider
    return this
  }

  fun bridgeMethodProvider(bridgeMethodProvider: IBridgeMethodProvider?): RifleLoaderBuilder {
    this.bridgeMethodProvider = bridgeMethodProvider
    return this
  }

  fun browserPopupEnable(browserPopupEnable: Boolean): RifleLoaderBuilder {
    this.browserPopupEnable = browserPopupEnable
    return this
  }

  /**
   * Unlike most setters this one takes a non-null String, so the builder offers no way to reset
   * the package name to null.
   */
  fun businessPackageName(packageNames: String): RifleLoaderBuilder {
    this.businessPackageName = packageNames
    return this
  }

  fun contextProviderFactory(contextProviderFactory: ContextProviderFactory?): RifleLoaderBuilder {
    // A null argument returns early and keeps the current factory. For example,
    // contextProviderFactory(null) leaves the default instance in place rather than clearing it.
    contextProviderFactory ?: return this
    this.contextProviderFactory = contextProviderFactory
    return this
  }

  fun dependBuiltPackageBundle(dependBuiltPackageBundle: BuiltPackageBundleType?): RifleLoaderBuilder {
    this.dependBuiltPackageBundle = dependBuiltPackageBundle
    return this
  }

  /**
   * Merges into the existing headers instead of replacing them: keys already present are
   * overwritten and other keys are kept. For example, {A=1} followed by {A=2, B=3} gives {A=2,
   * B=3}. An empty map changes nothing.
   */
  fun extraHttpHeaders(headers: Map<String, String>): RifleLoaderBuilder {
    for ((key, value) in headers) {
      extraHttpHeaders[key] = value
    }
    return this
  }

  fun forceUseDefaultResourceConfig(forceUseDefaultResourceConfig: Boolean): RifleLoaderBuilder {
    this.forceUseDefaultResourceConfig = forceUseDefaultResourceConfig
    return this
  }

  /**
   * Ends the chain by handing this builder to the shared Rifle instance. The nullable handler
   * comes straight from that call, and this method adds no handling of its own.
   */
  fun load(): IRifleContainerHandler? {
    return Rifle.instance.load(this)
  }

  fun lynxBehaviorProvider(lynxBehaviorProvider: ILynxBehaviorProvider?): RifleLoaderBuilder {
    this.lynxBehaviorProvider = lynxBehaviorProvider
    return this
  }

  fun lynxClientDelegate(lynxClientDelegate: BaseLynxClientDelegate?): RifleLoaderBuilder {
    this.lynxClientDelegate = lynxClientDelegate
    return this
  }

  /**
   * Keeps the caller's map reference and replaces any map set earlier, unlike extraHttpHeaders,
   * which merges. The argument is non-null, so this map cannot be cleared through the builder.
   */
  fun lynxGlobalPropsMap(map: Map<String, Any>): RifleLoaderBuilder {
    this.lynxGlobalPropsMap = map
    return this
  }

  fun lynxInnerViewScrollListener(lynxInnerViewScrollListener: BaseLynxInnerViewScrollListener?): RifleLoaderBuilder {
    this.lynxInnerViewScrollListener = lynxInnerViewScrollListener
    return this
  }

  fun lynxInnerViewTouchListener(lynxInnerViewTouchListener: ILynxInnerViewTouchListener?): RifleLoaderBuilder {
    this.lynxInnerViewTouchListener = lynxInnerViewTouchListener
    return this
  }

  /**
   * Works like lynxGlobalPropsMap: a later call replaces the whole template data map, and the
   * builder stores the caller's map without copying it.
   */
  fun lynxTemplateDataMap(map: Map<String, Any>): RifleLoaderBuilder {
    this.lynxTemplateDataMap = map
    return this
  }

  fun lynxTemplateDataStringProvider(lynxTemplateDataStringProvider: ILynxTemplateDataStringProvider?): RifleLoaderBuilder {
    this.lynxTemplateDataStringProvider = lynxTemplateDataStringProvider
    return this
  }

  fun monitorScene(monitorScene: String?): RifleLoaderBuilder {
    this.monitorScene = monitorScene
    return this
  }

  /**
   * Despite the method name, this sets the downloadStatusBarProvider property.
   */
  fun nativeDownloadButtonStatusBarProvider(downloadStatusBarProvider: AbsDownloadStatusBarProvider?): RifleLoaderBuilder {
    this.downloadStatusBarProvider = downloadStatusBarProvider
    return this
  }

  fun needContainerLoading(needContainerLoading: Boolean): RifleLoaderBuilder {
    this.needContainerLoading = needContainerLoading
    return this
  }

  fun needLoadWebUrlHook(needLoadWebUrlHook: Boolean): RifleLoaderBuilder {
    this.needLoadWebUrlHook = needLoadWebUrlHook
    return this
  }

  /**
   * The method name differs from the observeEvents property it fills. Registering a second
   * callback for the same EventType replaces the first, so only the last callback per type is
   * kept.
   */
  fun observerEvent(eventType: EventType,  eventCallback: OnEventCallback<IEventMsg>): RifleLoaderBuilder {
    this.observeEvents[eventType] = eventCallback
    return this
  }

  fun openUrlHintConfig(openUrlHintConfig: IOpenUrlHintConfig?): RifleLoaderBuilder {
    this.openUrlHintConfig = openUrlHintConfig
    return this
  }

  fun overScrollListener(overScrollListener: IOverScrollListener?): RifleLoaderBuilder {
    this.overScrollListener = overScrollListener
    return this
  }

  /**
   * Replaces any earlier Bundle; passing null clears it.
   */
  fun params(params: Bundle?): RifleLoaderBuilder {
    this.params = params
    return this
  }

  fun paramsBundleParseBeforeLoad(paramsBundleParseBeforeLoad: ParamsBundle?): RifleLoaderBuilder {
    this.paramsBundleParseBeforeLoad = paramsBundleParseBeforeLoad
    return this
  }

  /**
   * Sets the resourceLoadDepend property; the method name contains "Loader" where the property
   * name has "Load".
   */
  fun resourceLoaderDepend(resourceLoadDepend: IResourceLoadDepend?): RifleLoaderBuilder {
    this.resourceLoadDepend = resourceLoadDepend
    return this
  }

  /**
   * This and setOnContainerCloseCallback use a set prefix, but they chain like the other methods
   * and return this builder.
   */
  fun setDisableSwipeHandler(disableSwipeHandler: IDisableSwipeHandler?): RifleLoaderBuilder {
    this.disableSwipeHandler = disableSwipeHandler
    return this
  }

  fun setOnContainerCloseCallback(onContainerCloseCallback: OnContainerCloseCallback?): RifleLoaderBuilder {
    this.onContainerCloseCallback = onContainerCloseCallback
    return this
  }

  fun titleBarIconResIdProvider(titleBarIconResIdProvider: AbsTitleBarIconResIdProvider?): RifleLoaderBuilder {
    this.titleBarIconResIdProvider = titleBarIconResIdProvider
    return this
  }

  /**
   * The BaseUriLoadDelegate argument is stored in a property typed
   * IBulletContainer.LoadUriDelegate. Passing null clears any delegate set earlier.
   */
  fun uriLoadDelegate(uriLoadDelegate: BaseUriLoadDelegate?): RifleLoaderBuilder {
    this.uriLoadDelegate = uriLoadDelegate
    return this
  }

  fun urlInterceptor(urlInterceptor: IRifleUrlInterceptor?): RifleLoaderBuilder {
    this.urlInterceptor = urlInterceptor
    return this
  }

  fun webChromeClientDelegate(webChromeClientDelegate: BaseWebChromeClientDelegate?): RifleLoaderBuilder {
    this.webChromeClientDelegate = webChromeClientDelegate
    return this
  }

  /**
   * Unlike the Lynx map setters, this one accepts null, so passing null removes any JS interface
   * map set earlier.
   */
  fun webJsInterface(webJsInterface: Map<String, Any>?): RifleLoaderBuilder {
    this.webJsInterface = webJsInterface
    return this
  }

  fun webViewCanScrollVertically(webViewCanScrollVertically: Boolean): RifleLoaderBuilder {
    this.webViewCanScrollVertically = webViewCanScrollVertically
    return this
  }

  fun webViewClientDelegate(webViewClientDelegate: BaseWebViewClientDelegate?): RifleLoaderBuilder {
    this.webViewClientDelegate = webViewClientDelegate
    return this
  }

  /**
   * Stores only the flag and leaves webViewCanScrollVertically and webViewScrollListener
   * unchanged; the three are set independently.
   */
  fun webViewScrollControlEnable(webViewScrollControlEnable: Boolean): RifleLoaderBuilder {
    this.webViewScrollControlEnable = webViewScrollControlEnable
    return this
  }

  fun webViewScrollListener(webViewScrollListener: IWebScrollListener?): RifleLoaderBuilder {
    this.webViewScrollListener = webViewScrollListener
    return this
  }

  fun webViewTouchDelegate(webViewTouchDelegate: View.OnTouchListener?): RifleLoaderBuilder {
    this.webViewTouchDelegate = webViewTouchDelegate
    return this
  }

  /**
   * Defaults to false, so it applies only when this method is called with true before load().
   */
  fun isLoadSameUrl(isLoadSameUrl: Boolean): RifleLoaderBuilder {
    this.isLoadSameUrl = isLoadSameUrl
    return this
  }
}

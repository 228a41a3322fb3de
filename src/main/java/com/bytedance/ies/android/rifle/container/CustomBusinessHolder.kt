/*
 * Copies the web, Lynx, scroll, touch and UI-provider settings out of a RifleLoaderBuilder into
 * the read-only view that IRifleBusinessHolder defines. The two web client delegates come in as
 * separate constructor arguments; every other value is read from the builder. Each property is a
 * val set once at construction, so reassigning a builder field afterwards does not change a holder
 * that already exists.
 */
package com.bytedance.ies.android.rifle.container

import android.view.View

import com.bytedance.ies.android.rifle.initializer.depend.business.AbsBottomBarContentProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.AbsDownloadStatusBarProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.AbsTitleBarIconResIdProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.BaseLynxInnerViewScrollListener
import com.bytedance.ies.android.rifle.initializer.depend.business.IDisableSwipeHandler
import com.bytedance.ies.android.rifle.initializer.depend.business.ILynxInnerViewTouchListener
import com.bytedance.ies.android.rifle.initializer.depend.business.IOverScrollListener
import com.bytedance.ies.android.rifle.initializer.depend.business.IWebScrollListener
import com.bytedance.ies.android.rifle.initializer.depend.business.ad.IOpenUrlHintConfig
import com.bytedance.ies.android.rifle.initializer.depend.business.kit.BaseLynxClientDelegate
import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder
import com.bytedance.ies.bullet.kit.web.IWebChromeClientDelegate
import com.bytedance.ies.bullet.kit.web.IWebViewClientDelegate
import com.bytedance.ies.bullet.ui.common.IBulletContainer

/**
 * Only the two delegates are stored directly; the builder itself is not kept as a field, only read
 * while the properties initialise.
 */
class CustomBusinessHolder constructor(rifleLoadBuilder : RifleLoaderBuilder,
                                       outWebViewClientDelegate : IWebViewClientDelegate? ,
                                       outWebChromeClientDelegate : IWebChromeClientDelegate?) : IRifleBusinessHolder{
    override val outWebViewClientDelegate = outWebViewClientDelegate
    override val outWebChromeClientDelegate = outWebChromeClientDelegate
    /**
     * toMutableMap builds a new map, so adding JS interfaces here leaves the builder's map
     * unchanged; a null webJsInterface gives an empty map, never null.
     */
    override val outWebJsInterface : MutableMap<String, Any> = rifleLoadBuilder.webJsInterface?.toMutableMap() ?: mutableMapOf()
    /**
     * Assigned straight from extraHttpHeaders without toMutableMap, so this holds whatever map
     * object the builder returns at construction.
     */
    override val mAdditionalHttpHeaders : MutableMap<String, String> = rifleLoadBuilder.extraHttpHeaders
    override val scrollListener : IWebScrollListener? =  rifleLoadBuilder.webViewScrollListener
    override val webChromePopupEnable : Boolean = rifleLoadBuilder.browserPopupEnable
    override val overScrollListener : IOverScrollListener? =  rifleLoadBuilder.overScrollListener
    override val uriLoadDelegate : IBulletContainer.LoadUriDelegate? = rifleLoadBuilder.uriLoadDelegate
    /**
     * Declared as BaseLynxClientDelegate, a narrower type than the interface's
     * ILynxClientDelegate; Kotlin allows this for a val override.
     */
    override val outLynxClientDelegate : BaseLynxClientDelegate? = rifleLoadBuilder.lynxClientDelegate
    /**
     * The two Boolean flags are copied by value, so later changes to the builder's flags do not
     * reach this holder.
     */
    override val canScrollVertically : Boolean = rifleLoadBuilder.webViewCanScrollVertically
    override val enableScrollControl : Boolean = rifleLoadBuilder.webViewScrollControlEnable
    override val outTouchDelegate : View.OnTouchListener?= rifleLoadBuilder.webViewTouchDelegate
    override val openUrlHintConfig : IOpenUrlHintConfig? = rifleLoadBuilder.openUrlHintConfig
    override val disableSwipeHandler : IDisableSwipeHandler?  = rifleLoadBuilder.disableSwipeHandler
    /**
     * The builder's downloadStatusBarProvider maps to the differently named
     * downloadStatusBaseProvider.
     */
    override val downloadStatusBaseProvider: AbsDownloadStatusBarProvider? = rifleLoadBuilder.downloadStatusBarProvider
    override val lynxInnerViewTouchListener: ILynxInnerViewTouchListener? = rifleLoadBuilder.lynxInnerViewTouchListener
    override val lynxInnerViewScrollListener: BaseLynxInnerViewScrollListener? = rifleLoadBuilder.lynxInnerViewScrollListener
    override val bottomBarContentProvider : AbsBottomBarContentProvider? = rifleLoadBuilder.bottomBarContentProvider
    override val titleBarIconResIdProvider: AbsTitleBarIconResIdProvider? = rifleLoadBuilder.titleBarIconResIdProvider
}

/*
 * Defines the read-only set of business hooks a Rifle container reads while loading content: web
 * and Lynx client delegates, JS interfaces, extra HTTP headers, scroll and touch listeners, and UI
 * content providers. CustomBusinessHolder fills it from a RifleLoaderBuilder. Nullable members are
 * optional hooks; the two maps and the Boolean flags always have a value.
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
import com.bytedance.ies.bullet.kit.lynx.ILynxClientDelegate
import com.bytedance.ies.bullet.kit.web.IWebChromeClientDelegate
import com.bytedance.ies.bullet.kit.web.IWebViewClientDelegate
import com.bytedance.ies.bullet.ui.common.IBulletContainer

interface IRifleBusinessHolder {
    /**
     * The "out" delegates are supplied from outside the container.
     */
    val outWebViewClientDelegate: IWebViewClientDelegate?
    val outWebChromeClientDelegate: IWebChromeClientDelegate?
    val outWebJsInterface: MutableMap<String, Any>
    /**
     * Mutable, so code holding this interface can add header entries.
     */
    val mAdditionalHttpHeaders: MutableMap<String, String>
    /**
     * Web scrolling and over-scrolling are reported through separate listeners.
     */
    val scrollListener: IWebScrollListener?
    val webChromePopupEnable: Boolean
    val overScrollListener: IOverScrollListener?
    val uriLoadDelegate: IBulletContainer.LoadUriDelegate?
    val outLynxClientDelegate: ILynxClientDelegate?
    val canScrollVertically: Boolean
    /**
     * With canScrollVertically, this decides how vertical scrolling of the web view is handled.
     */
    val enableScrollControl: Boolean
    /**
     * A plain Android touch listener supplied by the caller.
     */
    val outTouchDelegate: View.OnTouchListener?
    val disableSwipeHandler: IDisableSwipeHandler?
    val openUrlHintConfig: IOpenUrlHintConfig?
    val downloadStatusBaseProvider: AbsDownloadStatusBarProvider?
    val lynxInnerViewTouchListener: ILynxInnerViewTouchListener?
    val lynxInnerViewScrollListener: BaseLynxInnerViewScrollListener?
    val bottomBarContentProvider : AbsBottomBarContentProvider?
    val titleBarIconResIdProvider: AbsTitleBarIconResIdProvider?
}

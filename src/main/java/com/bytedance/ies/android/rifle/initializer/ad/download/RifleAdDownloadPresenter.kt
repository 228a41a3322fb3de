/*
 * Drives an ad landing page's native download status bar and the download handling of its WebView.
 * bindDownload finds the bar and its text view, from the provider or the container layout, and
 * sets the bar's visibility. It then builds the ad data, download controller, event config and a
 * status listener, wires the bar's click, and binds the listener to the downloader keyed by the
 * bar's hashCode. Last, it calls bindWebView, which reads those stored objects and returns early
 * if any is null, so it only takes effect after bindDownload. unbindDownload releases the binding
 * with the same hashCode key and clears all stored state before delegating to the superclass.
 */
package com.bytedance.ies.android.rifle.initializer.ad.download

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.initializer.depend.business.AbsDownloadStatusBarProvider
import com.bytedance.ies.android.rifle.initializer.handler.BridgeAppAd
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdExtraParamsBundle
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdWebParamsBundle
import com.bytedance.ies.android.rifle.paramsbundle.bundle.web.RifleCommonWebParamsBundle
import com.bytedance.ies.android.rifle.utils.RifleLogger
import com.bytedance.ies.android.rifle.utils.RifleWebViewUtils
import com.bytedance.ies.android.rifle.web.RifleDownloadPresenter
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.ui.common.view.SSWebView
import com.ss.android.download.api.config.AbsDownloadStatusChangeListener
import com.ss.android.download.api.download.DownloadController
import com.ss.android.download.api.download.DownloadEventConfig
import com.ss.android.download.api.download.DownloadModel
import com.ss.android.download.api.download.DownloadStatusChangeListener
import com.ss.android.download.api.model.DeepLink
import com.ss.android.download.api.model.DownloadShortInfo
import com.ss.android.downloadad.api.download.AdDownloadController
import com.ss.android.downloadad.api.download.AdDownloadEventConfig
import com.ss.android.downloadlib.TTDownloader
import org.json.JSONObject

/**
 * contextProviderFactory supplies an optional AbsDownloadStatusChangeListener, which receives each
 * status callback after this class has updated the bar.
 */
internal class RifleAdDownloadPresenter(
        context: Context?,
        private val paramsBundle: RifleCommonWebParamsBundle?,
        private val extraParamsBundle: RifleAdExtraParamsBundle?,
        provider: AbsDownloadStatusBarProvider? = null,
        private val contextProviderFactory: ContextProviderFactory): RifleDownloadPresenter(context, extraParamsBundle, provider) {

    /**
     * Set in bindDownload and cleared in unbindDownload. Its hashCode is the key passed to bind,
     * tryStartDownload and unbind, so all three must see the same view instance.
     */
    private var downloadStatusBar: ViewGroup? = null
    /**
     * Filled by extractFields in bindDownload. Its appDownloadUrl, adId and appName feed the click
     * action, the confirmation dialog and unbind.
     */
    private val webAppAd = BridgeAppAd()
    /**
     * This field and the two below are written in bindDownload and read by bindWebView, which
     * gives up while any of them is still null.
     */
    private var adDownloadController: AdDownloadController? = null
    private var adDownloadEventConfig: AdDownloadEventConfig? = null
    private var downloadStatusChangeListener: DownloadStatusChangeListener? = null

    companion object {
        private var TAG = RifleAdDownloadPresenter::class.java.simpleName
    }

    private var downloadStatusTextView: TextView? = null

    override fun bindDownload(containerView: View, webView: SSWebView?) {
        // Without a container context nothing is bound, and bindWebView is never reached from
        // here.
        val context = getContainerContext() ?: return
        // View lookup and visibility are wrapped so that a failure is only logged. The ad setup
        // below still runs, possibly with null views.
        try {
            // A container supplied by the provider takes precedence over the bar in the container
            // layout; the same holds for the text view below.
            downloadStatusBar = downloadProvider?.getStatusBarContainer()
                    ?: containerView.findViewById(R.id.rifle_download_bar)
            downloadStatusTextView = downloadProvider?.getStatusBarTextView()
                    ?: containerView.findViewById(R.id.rifle_download_status)
            if (!shouldShowDownloadStatusBar()) {
                downloadStatusBar?.visibility = View.GONE
                // The debug tag inside the bar follows the bar's visibility, but only in
                // debuggable hosts.
                if (BaseRuntime.hostContextDepend?.isDebuggable == true) {
                    UIUtils.setViewVisibility(downloadStatusBar?.findViewById(R.id.rifle_debug_tag), View.GONE)
                }
            } else {
                downloadStatusBar?.visibility = View.VISIBLE
                if (BaseRuntime.hostContextDepend?.isDebuggable == true) {
                    UIUtils.setViewVisibility(downloadStatusBar?.findViewById(R.id.rifle_debug_tag), View.VISIBLE)
                }
            }
        } catch (e: Throwable) {
            RifleLogger.e(TAG, "set download view failed", e)
        }
        // A params bundle of another type yields null, which extractFields receives as is.
        val rifleAdWebParamsBundle = paramsBundle as? RifleAdWebParamsBundle
        webAppAd.extractFields(rifleAdWebParamsBundle, extraParamsBundle)

        val adDownloadController = BridgeAppAd.createDownloadControllerForNativeButton(webAppAd)
        this.adDownloadController = adDownloadController

        // The detail-page event config is the default; the landing-page variant replaces it only
        // when isNativeDownloadNotFormDetail is true.
        var adDownloadEventConfig: AdDownloadEventConfig = BridgeAppAd.createDetailDownloadEventForNativeButton(webAppAd.appAdEvent)

        if (extraParamsBundle?.isNativeDownloadNotFormDetail?.value == true) {
            adDownloadEventConfig = BridgeAppAd.createAdLandPageDownloadEventNativeButton(webAppAd)
        }
        this.adDownloadEventConfig = adDownloadEventConfig

        // Each callback sets the bar's text and background for its state, forwards the event to
        // the injected listener if one exists, then re-shows the bar when
        // shouldShowDownloadStatusBar allows.
        downloadStatusChangeListener = object : DownloadStatusChangeListener {

            private var downloadModel: DownloadModel? = null

            // Resolved once per listener object and may be null, so every forward uses a safe
            // call.
            private val downloadStatusChangeListener =
                contextProviderFactory.provideInstance(AbsDownloadStatusChangeListener::class.java)

            private fun showNativeButton() {
                // Only ever reveals the bar and never hides it, so a bar hidden in bindDownload
                // stays hidden through every status change.
                if (shouldShowDownloadStatusBar()) {
                    downloadStatusBar?.visibility = View.VISIBLE
                }
            }

            override fun onIdle() {
                downloadStatusTextView?.setText(context.getResources()?.getString(R.string.detail_download))
                downloadStatusTextView?.setBackgroundResource(R.drawable.rifle_download_btn_bg_blue)
                downloadStatusChangeListener?.onIdle()
                showNativeButton()
            }

            override fun onDownloadActive(shortInfo: DownloadShortInfo, percent: Int) {
                downloadStatusTextView?.setBackgroundResource(R.drawable.rifle_download_btn_bg_blue)
                // The percent is formatted into the progress string; for example, 40 fills its
                // placeholder with 40.
                downloadStatusTextView?.setText(context.getString(R.string.downloading_progress, percent))
                downloadStatusChangeListener?.onDownloadActive(shortInfo, percent)
                showNativeButton()
            }

            override fun onDownloadPaused(shortInfo: DownloadShortInfo, percent: Int) {
                downloadStatusTextView?.setText(context.getResources()?.getString(R.string.detail_resume_download))
                downloadStatusTextView?.setBackgroundResource(R.drawable.rifle_download_btn_bg_blue)
                downloadStatusChangeListener?.onDownloadPaused(shortInfo, percent)
                showNativeButton()
            }

            override fun onDownloadFailed(shortInfo: DownloadShortInfo) {
                downloadStatusTextView?.setText(context.getResources()?.getString(R.string.detail_download_restart))
                // Failure is the only state that switches to the red background.
                downloadStatusTextView?.setBackgroundResource(R.drawable.rifle_detail_download_bg_red)
                downloadStatusChangeListener?.onDownloadFailed(shortInfo)
                showNativeButton()
            }

            override fun onDownloadFinished(shortInfo: DownloadShortInfo) {
                downloadStatusTextView?.setText(context.getResources()?.getString(R.string.detail_download_install))
                downloadStatusTextView?.setBackgroundResource(R.drawable.rifle_download_btn_bg_blue)
                // Only the finished state changes the text color, and the later installed state
                // does not reset it.
                context.getResources()?.getColor(R.color.BGReverse)?.let {
                    downloadStatusTextView?.setTextColor(it)
                }
                downloadStatusChangeListener?.onDownloadFinished(shortInfo)
                showNativeButton()
            }

            override fun onInstalled(shortInfo: DownloadShortInfo) {
                downloadStatusTextView?.setText(context.getResources()?.getString(R.string.detail_download_open))
                downloadStatusTextView?.setBackgroundResource(R.drawable.rifle_download_btn_bg_blue)
                downloadStatusChangeListener?.onInstalled(shortInfo)
                showNativeButton()
            }

            override fun onDownloadStart(downloadModel: DownloadModel, controller: DownloadController?) {
                this.downloadModel = downloadModel
                downloadStatusChangeListener?.onDownloadStart(downloadModel, controller)
                showNativeButton()
            }
        }

        // The click handler and the downloader binding are set up only when a bar was found.
        downloadStatusBar?.let { statusBar ->
            statusBar.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    // App-ad pages act by download URL and ad id through the main downloader.
                    // Other pages act only if the web-view download manager already holds info for
                    // the ad id, which defaults to 0 when unset.
                    if (extraParamsBundle?.isFromAppAd() == true) {
                        TTDownloader.inst(context.applicationContext).action(
                                webAppAd.appDownloadUrl,
                                webAppAd.adId,
                                2,
                                adDownloadEventConfig,
                                adDownloadController
                        )
                    } else {
                        if (TTDownloader.inst(context.applicationContext).adWebViewDownloadManager.isDownloadInfoExisted(extraParamsBundle?.adId?.value
                                        ?: 0L)) {
                            TTDownloader.inst(context.applicationContext).adWebViewDownloadManager.action(
                                    extraParamsBundle?.adId?.value ?: 0L)
                        }
                    }
                }
            })

            // Binding registers the status listener under statusBar.hashCode(). unbindDownload
            // must derive the same key from the same view to release it.
            if (extraParamsBundle?.isFromAppAd() == true) {
                val model = BridgeAppAd.createDownloadModelForNativeButton(webAppAd)
                model.setSdkMonitorScene("ad_landing_page_bullet")
                TTDownloader.inst(context.applicationContext).bind(
                    context,
                    statusBar.hashCode(),
                    downloadStatusChangeListener,
                    model
                )
            } else {
                // For non-app-ad pages, the bar is bound only when the manager already knows this
                // ad id; otherwise the listener receives no updates here.
                if (TTDownloader.inst(context.applicationContext).adWebViewDownloadManager.isDownloadInfoExisted(extraParamsBundle?.adId?.value
                                ?: 0L)) {
                    TTDownloader.inst(context.applicationContext).adWebViewDownloadManager.bind(context,
                            extraParamsBundle?.adId?.value ?: 0L,
                            extraParamsBundle?.getLogExtraValue(), downloadStatusChangeListener,
                            statusBar.hashCode())
                }
            }
        }
        // Called last so that the controller, event config and listener stored above are
        // available.
        bindWebView(webView)
    }

    /**
     * Each early return leaves whatever download listener the WebView already had untouched.
     */
    override fun bindWebView(webView: SSWebView?) {
        val context = getContainerContext() ?: return
        val adDownloadController = this.adDownloadController ?: return
        val adDownloadEventConfig = this.adDownloadEventConfig ?: return
        val downloadStatusChangeListener = this.downloadStatusChangeListener ?: return

        webView?.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val adId = extraParamsBundle?.adId?.value ?: 0L
            val logExtra = extraParamsBundle?.getLogExtraValue()
            val eventData: JSONObject = RifleWebViewUtils.generateWebViewDownloadEventData(adId, logExtra, url, webView.url, webView.url)
            // The dialog is skipped when the bundle disables it or the URL is empty. An empty URL
            // also skips it on the web-view manager route.
            val noDialog = extraParamsBundle?.disableDownloadDialog?.value == true || TextUtils.isEmpty(url)
            // There are three routes. An app ad with a positive id goes through the downloader
            // action, optionally after confirmation. Other ads with a positive id start through
            // the web-view manager with a model built from the bundle. An id of 0 or below falls
            // back to handleWebDownload.
            if ((extraParamsBundle?.adId?.value ?: 0L) > 0 && extraParamsBundle?.isFromAppAd() == true) {
                if (!noDialog) {
                    // The confirmation dialog is titled with the app name. Only its positive
                    // button starts the download; cancel just dismisses it.
                    AlertDialog.Builder(context)
                            .setTitle(webAppAd.appName)
                            .setMessage("确认要下载此应用吗？")
                            .setPositiveButton("确认", DialogInterface.OnClickListener { _, _ ->
                                dialogClickDownload(adDownloadEventConfig, adDownloadController)
                            })
                            .setNegativeButton(context.getResources()?.getString(R.string.label_cancel),
                                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }).show()
                } else {
                    dialogClickDownload(adDownloadEventConfig, adDownloadController)
                }
            } else {
                if ((extraParamsBundle?.adId?.value ?: 0L) > 0) {
                    val model = BridgeAppAd.createDownloadModelForNativeButton(extraParamsBundle?.creativeId?.value, extraParamsBundle?.getLogExtraValue(), extraParamsBundle?.getDownloadAppName(), url, userAgent, mimetype, eventData, extraParamsBundle?.getQuickAppUrl(), extraParamsBundle?.getDownloadAppIcon())
                    // The deep link carries the page URL current when the download began.
                    model.setDeepLink(DeepLink("", webView.url, ""))
                    // noDialog is passed on. The bar's hashCode, or 0 when there is no bar, keys
                    // the listener for later unbinding.
                    TTDownloader.inst(context.applicationContext).adWebViewDownloadManager.tryStartDownload(
                            context,
                            userAgent,
                            noDialog,
                            model,
                            null,
                            adDownloadController,
                            downloadStatusChangeListener,
                            downloadStatusBar?.hashCode() ?: 0
                    )
                } else {
                    handleWebDownload(url, webView.url, webView.url, userAgent)
                }
            }
        }
    }

    /**
     * Shared by the dialog's positive button and the no-dialog path. It makes the same action call
     * as a bar click on an app ad, using the stored event config and controller.
     */
    private fun dialogClickDownload(event: DownloadEventConfig?, controller: DownloadController?) {
        val context = getContainerContext() ?: return
        TTDownloader.inst(context.applicationContext).action(
                webAppAd.appDownloadUrl,
                webAppAd.adId,
                2,
                event,
                controller
        )
    }


    /**
     * True only when all conditions hold: it is an app ad, the download URL and ad type are
     * non-empty, showDownloadStatusBar is true, and hideWebButton is not true. A null flag counts
     * as not true.
     */
    override fun shouldShowDownloadStatusBar(): Boolean {
        val rifleAdWebParamsBundle = (paramsBundle as? RifleAdWebParamsBundle)

        return (extraParamsBundle?.isFromAppAd() == true &&
                !TextUtils.isEmpty(extraParamsBundle.getDownloadUrl()) &&
                !TextUtils.isEmpty(extraParamsBundle.adType.value) &&
                extraParamsBundle.showDownloadStatusBar.value == true &&
                rifleAdWebParamsBundle?.hideWebButton?.value != true)
    }

    override fun unbindDownload(containerView: View, webView: SSWebView?) {
        val context = getContainerContext() ?: return

        // Looks the bar up again rather than reading the field, so the key is the hashCode of
        // whatever view the provider or layout returns now, which must match the one used at bind
        // time.
        val downloadStatusBar = downloadProvider?.getStatusBarContainer() ?:
                containerView.findViewById<ViewGroup?>(R.id.rifle_download_bar)
        if (downloadStatusBar != null) {
            // Nothing is unbound for an ad id of 0 or below. App ads with a download URL unbind by
            // URL; all others unbind by ad id.
            if ((extraParamsBundle?.adId?.value ?: 0L) > 0) {
                if (extraParamsBundle?.isFromAppAd() == true && !TextUtils.isEmpty(webAppAd.appDownloadUrl)) {
                    TTDownloader.inst(context.applicationContext).unbind(webAppAd.appDownloadUrl,
                        downloadStatusBar.hashCode()
                    )
                } else {
                    TTDownloader.inst(context.applicationContext).adWebViewDownloadManager
                        .unbind(extraParamsBundle?.adId?.value ?: 0L,
                            downloadStatusBar.hashCode())
                }
            }
        }
        // State is cleared even when no unbind call ran, so a later bindWebView without a fresh
        // bindDownload returns early.
        this.downloadStatusBar = null
        this.downloadStatusTextView = null
        this.adDownloadController = null
        this.adDownloadEventConfig = null
        this.downloadStatusChangeListener = null
        super.unbindDownload(containerView, webView)
    }

}

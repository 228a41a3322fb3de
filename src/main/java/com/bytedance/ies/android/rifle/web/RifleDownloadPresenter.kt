/*
 * Connects a WebView's downloads to the host's downloader. Binding hides the download bar and
 * installs a listener. Each download start then goes through an optional confirmation dialog, a
 * storage-permission request, an analytics event and finally DownloadUtils.download. Each step
 * that needs a Context takes it from getContainerContext, so the constructor context is optional.
 * The permission step, however, goes on only when that context is an Activity.
 */
package com.bytedance.ies.android.rifle.web

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener

import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.base.runtime.permission.OnPermissionGrantCallback
import com.bytedance.ies.android.base.runtime.permission.PermissionUtils
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.initializer.ad.download.DownloadUtils
import com.bytedance.ies.android.rifle.initializer.depend.business.AbsDownloadStatusBarProvider
import com.bytedance.ies.android.rifle.initializer.web.IWebDownloadPresenter
import com.bytedance.ies.android.rifle.paramsbundle.bundle.RifleCommonExtraParamsBundle
import com.bytedance.ies.android.rifle.utils.RifleLogger
import com.bytedance.ies.android.rifle.utils.RifleWebViewUtils
import com.bytedance.ies.bullet.ui.common.view.SSWebView
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.ss.android.socialbase.downloader.model.HttpHeader

/**
 * Context and downloadProvider may be null: the context falls back to the host application
 * context, and without a provider the bar is looked up by id in the container view.
 */
open class RifleDownloadPresenter(
    private val context: Context?,
    private val extraParamsBundle: RifleCommonExtraParamsBundle?,
    internal val downloadProvider: AbsDownloadStatusBarProvider?
) : IWebDownloadPresenter {
 
    companion object {
        private val TAG = javaClass.simpleName
    }

    override fun bindDownload(containerView: View, view: SSWebView?) {
        try {
            // The provider's status bar container wins over the rifle_download_bar view; if
            // neither exists, the visibility changes below do nothing.
            val downloadBar = downloadProvider?.statusBarContainer ?: containerView.findViewById<ViewGroup>(R.id.rifle_download_bar)

            downloadBar?.visibility = View.GONE

            // The debug tag is hidden only when the host reports a debuggable build.
            if (BaseRuntime.getHostContextDepend()?.isDebuggable() == true) {
                val debugTagView = downloadBar?.findViewById<View>(R.id.rifle_debug_tag)
                UIUtils.setViewVisibility(debugTagView, View.GONE)
            }
        } catch (e: Throwable) {
            RifleLogger.e(TAG, "set download view failed", e)
        }

        // Sits outside the try, so the download listener is installed even when setting up the bar
        // throws.
        bindWebView(view)
    }

    override fun unbindDownload(containerView: View, view: SSWebView?) {
        // Once the listener is cleared, this presenter no longer receives downloads from that
        // WebView.
        view?.setDownloadListener(null)
    }

    override fun bindWebView(view: SSWebView?) {
        view?.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
                // Referer and page URL are both the WebView's URL at the moment the download
                // starts.
                val refererUrl = view?.url
                val pageUrl = view?.url
                handleWebDownload(url, refererUrl, pageUrl, userAgent)
            }
        })
    }

    open protected fun shouldShowDownloadStatusBar(): Boolean {
        return false
    }

    fun handleWebDownload(downloadUrl: String, refererUrl: String?, pageUrl: String?, userAgent: String) {
        getContainerContext()?.let {
            // If disableDownloadDialog is true, or the URL is empty, the dialog is skipped and the
            // permission check runs at once; otherwise the user must press confirm first. A null
            // bundle or value shows the dialog.
            val doConfirmFlag = extraParamsBundle?.disableDownloadDialog?.value

            if (doConfirmFlag == true || TextUtils.isEmpty(downloadUrl)) {
                checkPermissionForWebViewDownload(it, downloadUrl, refererUrl, pageUrl, userAgent)
            } else {
                AlertDialog.Builder(it)
                    .setTitle(downloadUrl)
                    .setMessage(R.string.rifle_file_download_confirm)
                    .setNegativeButton(R.string.label_cancel, null)
                    .setPositiveButton(R.string.label_confirm) { _, _ ->
                        checkPermissionForWebViewDownload(it, downloadUrl, refererUrl, pageUrl, userAgent)
                    }
                    .show()
            }
        }
    }

    fun checkPermissionForWebViewDownload(context: Context?, downloadUrl: String?, refererUrl: String?, pageUrl: String?, userAgent: String?) {
        // With any non-Activity context, including the application-context fallback, no permission
        // is requested and no download starts.
        if (context is Activity) {
            PermissionUtils.requestPermissions(context, object : OnPermissionGrantCallback {
                override fun onAllGranted() {
                    startWebViewDownload(downloadUrl, refererUrl, pageUrl, userAgent)
                }

                override fun onNotGranted(unGrantedPermissions: Array<String>) {
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun startWebViewDownload(downloadUrl: String?, refererUrl: String?, pageUrl: String?, userAgent: String?) {
        val extraData = RifleWebViewUtils.generateWebViewDownloadEventData(0, null, downloadUrl, refererUrl, pageUrl)
        val downloadUri = Uri.parse(downloadUrl)
        // The name is taken from the path, so a URL ending in /files/app.apk?v=1 yields app.apk. A
        // URL with no path segment gives null, and then nothing is logged or downloaded.
        val fileName = downloadUri.lastPathSegment

        if (!TextUtils.isEmpty(fileName)) {
            try {
                // The event is sent only when the generated data has a non-empty label. Any
                // failure here is logged and does not stop the download below.
                BaseRuntime.getApplogDepend()?.apply {
                    val event = extraData.optString("label")
                    val extraObject = extraData.optJSONObject("ext_json")

                    if (!TextUtils.isEmpty(event)) {
                        getContainerContext()?.let { c ->
                            onEventV1(c, "app_download", "wap_stat", event, "0", 0, extraObject)
                        }
                    }
                }
            } catch (t: Throwable) {
                RifleLogger.e(TAG, "download event failed", t)
            }

            // The WebView's user agent is sent as the User-Agent header.
            getContainerContext()?.let { c ->
                DownloadUtils.download(c, downloadUrl, fileName, listOf(HttpHeader("User-Agent", userAgent)))
            }
        }
    }

    protected fun getContainerContext(): Context? {
        // Returns null only when there is no constructor context and no host application context.
        return context ?: BaseRuntime.getHostContextDepend()?.applicationContext
    }
}

package com.bytedance.ies.android.rifle.initializer.web

import android.view.View
import com.bytedance.ies.bullet.ui.common.view.SSWebView

/** Handles a page's file downloads (and their status bar in the container). */
interface IWebDownloadPresenter {
    fun bindDownload(containerView: View, view: SSWebView?)

    fun unbindDownload(containerView: View, view: SSWebView?)

    fun bindWebView(view: SSWebView?)
}

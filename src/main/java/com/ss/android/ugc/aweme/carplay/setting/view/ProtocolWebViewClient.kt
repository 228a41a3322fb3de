/*
 * Drives the protocol page's status view from web loading events: a loading indicator on page
 * start, a timed reset after finish, and on main-frame failure in vertical screen builds, a dialog
 * that closes the activity. It also recolors the page body from a string resource once loading
 * ends.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bytedance.common.utility.Logger
import com.bytedance.ies.dmt.ui.dialog.DmtDialog
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector

class ProtocolWebViewClient(private val webView: WebView,
                            private val fragment: UserProtocolFragment) : WebViewClient() {

  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    Logger.d("jdoe", "pageStarted")
    fragment.statusView?.showLoading()
  }

  override fun onPageFinished(view: WebView?, url: String?) {
    super.onPageFinished(view, url)
    Logger.d("jdoe", "finish")
    // A blank or empty resource skips the script; running it depends on JavaScript being enabled
    // in UserProtocolFragment.
    fragment.resources.getString(R.string.web_view_change_background_color)?.takeIf { it.isNotBlank() }?.let {
      view?.evaluateJavascript("document.body.style.background = \"$it\"", null)
    }
    // After 2500 ms the status view is reset and hidden; with no fragment view nothing is posted.
    fragment.view?.postDelayed(ResetStatusRunnable(fragment), 2500)
  }

  override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
    super.onReceivedError(view, request, error)

    // Failures of subresources, or on other screen layouts, are passed only to the superclass.
    if (request != null
                && request.isForMainFrame
                && CarModelDetector.isVerticalScreen()) {
      webView.visibility = View.GONE
      DmtDialog.Builder(fragment.context)
              .setMessage(R.string.retry_when_internet_available)
              .setThemeRes(android.R.style.Theme_Material_Dialog)
              .setPositiveButton(R.string.confirm, object : DialogInterface.OnClickListener {

                override fun onClick(dialog: DialogInterface?, which: Int) {
                  fragment.activity?.finish()
                }
              })
              .create()
              .showDmtDialog()
    }
  }
}

/*
 * Hosts the protocol page in a web view, with a status view that ProtocolWebViewClient drives
 * during loading. Both views are looked up again and the page is reloaded on each view creation
 * and each time the fragment is shown again. Back navigation prefers web history, through
 * BackClickListener or isActive.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.ss.android.newmedia.common.WebViewUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.base.ActiveStateProvider
import com.ss.android.ugc.aweme.carplay.common.widget.CarPlayWebView

class UserProtocolFragment : AboutBaseFragment(), ActiveStateProvider {

  var webView: WebView? = null
  var statusView: DmtStatusView? = null

  companion object {}

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? =
          inflater.inflate(R.layout.fragment_carplay_user_protocol, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupWebView()

    getCachedView(R.id.user_protocol_back)?.setOnClickListener(BackClickListener(this))
    getCachedView(R.id.user_protocol_back_vertical)?.setOnClickListener(CloseClickListener(this))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Only the status view is dropped here; the web view is destroyed in onDestroy.
    statusView = null
    clearViewCache()
  }

  override fun onDestroy() {
    WebViewUtils.destroyWebView(webView)
    webView = null
    super.onDestroy()
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    if (!hidden) setupWebView()
  }


  @SuppressLint("SetJavaScriptEnabled")
  private fun setupWebView() {
    // Looked up first, since the web client reads it from its page callbacks.
    statusView = getCachedView(R.id.user_status_view) as DmtStatusView?
    statusView?.setBuilder(DmtStatusView.Builder.createDefaultBuilder(activity))
    webView = getCachedView(R.id.user_protocol_web_view) as CarPlayWebView?
    webView?.let {
      // JavaScript is needed for the background script that ProtocolWebViewClient runs after each
      // page load.
      it.settings?.javaScriptEnabled = true
      it.settings?.useWideViewPort = true
      it.settings?.loadWithOverviewMode = true
      webView?.settings?.textZoom = resources.getInteger(R.integer.web_text_size_zoom)
      // The address gets the theme_suffix string resource appended, so the page loaded follows the
      // resource configuration.
      webView?.loadUrl("https://static.carplay.example/protocol/user_protocol.html" + context?.resources?.getString(R.string.theme_suffix))
      it.webViewClient = ProtocolWebViewClient(it, this)
      // Long clicks are turned off and, should one arrive, swallowed by EmptyLongClickListener.
      it.isLongClickable = false
      it.setOnLongClickListener(EmptyLongClickListener)
    }
  }

  /**
   * Web history is used first. False is returned only when there is none, leaving the back press
   * to the caller. (The container asks this through ActiveStateProvider.isActive.)
   */
  override fun isActive(): Boolean {
    if (webView?.canGoBack() == true) {
      webView?.goBack()
      return true
    }
    return false
  }
}

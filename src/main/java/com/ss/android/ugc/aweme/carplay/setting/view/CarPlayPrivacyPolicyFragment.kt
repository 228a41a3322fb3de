/*
 * Shows the privacy policy page inside a WebView on the car screen, with a status view that shows
 * a loading state while a page loads. initWebView configures the WebView, installs
 * PrivacyPolicyWebViewClient and starts the load; it runs from onViewCreated and again each time
 * the fragment is unhidden, so every reshow reloads the page. The client drives the status view:
 * loading on page start, and hidden 2.5 s after page finish. On a main-frame error in
 * vertical-screen mode, it hides the WebView and offers a dialog that closes the activity. Back
 * handling walks web history first and only then leaves the page.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bytedance.ies.dmt.ui.dialog.DmtDialog
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.ss.android.newmedia.common.WebViewUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.carplay.common.base.ActiveStateProvider

class CarPlayPrivacyPolicyFragment : AboutBaseFragment(), ActiveStateProvider {
    // The layout's views, looked up where the Kotlin synthetic accessors used to be.
    private val privacy_policy_web_view: WebView get() = requireView().findViewById<WebView>(R.id.privacy_policy_web_view)!!
    private val privacy_policy_back: View get() = requireView().findViewById<View>(R.id.privacy_policy_back)!!
    private val privacy_policy_back_vertical: View get() = requireView().findViewById<View>(R.id.privacy_policy_back_vertical)!!
    private val user_status_view: DmtStatusView get() = requireView().findViewById<DmtStatusView>(R.id.user_status_view)!!


    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // A fresh default builder is set on the status view each time this runs, using the host
        // activity.
        mUserStatusView.setBuilder(
            DmtStatusView.Builder.createDefaultBuilder(
                activity))
        // Keeps the layout's WebView in the shared field that isActive, the click listeners and
        // onDestroy all read.
        webView = privacy_policy_web_view
        webView?.run {
            // JavaScript is needed for the background script run in onPageFinished; wide viewport
            // plus overview mode fit the page width to the screen.
            getSettings()?.javaScriptEnabled = true
            getSettings()?.useWideViewPort = true
            getSettings()?.loadWithOverviewMode = true
            // Text zoom is a percentage read from an integer resource, so it can differ per screen
            // configuration.
            webView?.getSettings()?.textZoom = this@CarPlayPrivacyPolicyFragment.resources.getInteger(R.integer.web_text_size_zoom)
            // The address is the base page name followed by the theme_suffix string, so each
            // theme's resource set can select its own page.
            webView?.loadUrl("https://static.example/obj/privacy_policy.html"
                + this@CarPlayPrivacyPolicyFragment.context?.resources?.getString(R.string.theme_suffix))
            // The client is handed this WebView directly, so its error handler can hide it without
            // going through the fragment field.
            webViewClient = PrivacyPolicyWebViewClient(this, this@CarPlayPrivacyPolicyFragment)
            // Long clicks are both disabled and consumed by LongClickBlocker, so no selection or
            // context menu starts.
            isLongClickable = false
            setOnLongClickListener(LongClickBlocker)
        }
    }

    // Back steps through web history first. Returning false lets the caller handle back when there
    // is none. (The container asks this through ActiveStateProvider.isActive.)
    override fun isActive(): Boolean {
        // Each true result has already moved one page back, so calling this just to read state
        // changes the page. With no WebView, it returns false.
        return if (webView?.canGoBack() == true) {
            webView?.goBack()
            true
        } else {
            false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_carplay_privacy_policy, container, false)
    }

    override fun onDestroy() {
        // The WebView is destroyed in onDestroy rather than onDestroyView. The field is then
        // nulled, so any later isActive call or back click sees no WebView and takes its fallback
        // path.
        WebViewUtils.destroyWebView(webView)
        webView = null
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Reinitialising here reloads the policy page and installs a new client each time the
            // fragment is shown.
            initWebView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebView()
        // The horizontal back control walks history or clears the parent's child fragments, while
        // the vertical one finishes the activity outright.
        privacy_policy_back
            ?.setOnClickListener(PrivacyPolicyBackClickListener(this))
        privacy_policy_back_vertical
            ?.setOnClickListener(PrivacyPolicyCloseClickListener(this))
    }

    companion object {
        /**
         * Delay between a page finishing and the status view being hidden.
         */
        private const val HIDE_STATUS_DELAY_MILLIS = 2500L

        private object LongClickBlocker : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                return true
            }
        }

        /**
         * Posts of this runnable are never cancelled, so every finished page queues its own hide.
         * reset clears the status view's state before it is set to GONE.
         */
        private class HideStatusRunnable internal constructor(private val fragment: CarPlayPrivacyPolicyFragment) : Runnable {
            override fun run() {
                val statusView: DmtStatusView? = fragment.mUserStatusView
                statusView?.reset()
                fragment.mUserStatusView?.setVisibility(View.GONE)
            }
        }

        private class PrivacyPolicyBackClickListener internal constructor(private val fragment: CarPlayPrivacyPolicyFragment) : View.OnClickListener {
            override fun onClick(view: View?) {
                // Same history rule as isActive; with no history left, the parent fragment's
                // children are cleared through clearChildFragments.
                if (fragment.webView?.canGoBack() == true) {
                    fragment.webView?.goBack()
                } else {
                    fragment.clearChildFragments(fragment.getParentFragment())
                }
            }
        }

        private class PrivacyPolicyCloseClickListener internal constructor(private val fragment: CarPlayPrivacyPolicyFragment) :
            View.OnClickListener {
            override fun onClick(view: View?) {
                fragment.activity?.finish()
            }
        }

        private class PrivacyPolicyWebViewClient internal constructor(
            private val webView: WebView,
            private val fragment: CarPlayPrivacyPolicyFragment
        ) : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The colour comes from a string resource, and no script runs when it is blank.
                // Otherwise it is quoted into a JS assignment; for example, #000000 sets
                // document.body.style.background to "#000000".
                fragment.resources.getString(R.string.web_view_change_background_color).takeIf {
                    it.isNullOrBlank().not()
                }?.let { color ->
                    view?.evaluateJavascript("document.body.style.background = \"$color\"", null)
                }
                // Posted on the fragment's root view; if that view is already gone, nothing is
                // posted and the status view stays as it is.
                fragment.view?.postDelayed(HideStatusRunnable(fragment), HIDE_STATUS_DELAY_MILLIS)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Every page start shows the loading state again until a queued HideStatusRunnable
                // runs.
                fragment.mUserStatusView.showLoading()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures are handled; failed subresources are ignored, and
                // outside vertical-screen mode nothing is done here.
                if (request?.isForMainFrame == true) {
                    if (CarModelDetector.isVerticalScreen()) {
                        // Hides the WebView, then shows a dialog whose confirm button finishes the
                        // activity.
                        webView.visibility = View.GONE
                        DmtDialog.Builder(fragment.context)
                            .setMessage(R.string.retry_when_internet_available)
                            .setThemeRes(android.R.style.Theme_Material_Dialog)
                            .setPositiveButton(R.string.confirm, object : DialogInterface.OnClickListener{
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    fragment.activity?.finish()
                                }
                            })
                            .create()
                            .showDmtDialog()
                    }
                }
            }
        }
    }

    /**
     * Shared with the nested listeners and client; null before initWebView and after onDestroy.
     */
    internal var webView: WebView? = null

    /**
     * Resolved once on first access and then cached. NONE does no locking, so it relies on every
     * access coming from one thread.
     */
    val mUserStatusView: DmtStatusView by lazy(LazyThreadSafetyMode.NONE) {
        user_status_view
    }
}

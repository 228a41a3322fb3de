/*
 * Hosts the account log-off web page in a WebView that is built in code and placed inside
 * binding.frameLayout. The WebViewClient tracks whether the main frame loaded. On success it
 * reveals the page in two 200 ms steps. On a main-frame error it leaves the loading text and back
 * button on screen. URLs the JsBridge recognizes go to the bridge instead of loading, and the
 * registered JsBridgeModule can finish the host activity. Setup happens in onViewCreated and
 * teardown in onDestroyView. onStart and onStop record page-enter and stay-duration events.
 */
package com.bytedance.auto.lite.account.ui

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bytedance.auto.lite.account.R
import com.bytedance.auto.lite.account.core.JsBridgeModule
import com.bytedance.auto.lite.account.databinding.AcLogoffBinding
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.cube.launch.applog.EventReporter
import com.bytedance.sdk.bytebridge.web.conduct.JsBridge
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LogOffFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: AcLogoffBinding? = null
    private val binding: AcLogoffBinding
        get() = _binding!!

    /**
     * Set by initWebViewConfig, so onDestroyView and onSaveInstanceState rely on onViewCreated
     * having run first.
     */
    private lateinit var webView: WebView

    /**
     * Registered with the WebView in initWebViewConfig and unregistered in onDestroyView; its
     * callback closes the host activity.
     */
    private val jsBridgeModule = JsBridgeModule { activity?.finish() }

    /**
     * Written on every onStart and read in onStop, so each duration covers one visible span of the
     * page.
     */
    private var pageEnterTime : Long = 0

    /**
     * A single client is kept per fragment, so loadSuccess lives as long as the fragment; only
     * onReceivedError writes it, setting it to false.
     */
    private val webclient = object : WebViewClient() {
        var loadSuccess = true

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (loadSuccess) {
                // viewLifecycleOwner's scope is cancelled when the view is destroyed, which
                // happens before onDestroyView nulls the binding, so the delayed steps never touch
                // a cleared binding.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Staged reveal: the web frame appears at about 200 ms, and the loading text
                    // and back button go away at about 400 ms, so the page is already shown when
                    // the overlay disappears.
                    delay(200)
                    binding.frameLayout.visibility = View.VISIBLE
                    delay(200)
                    binding.loadingText.visibility = View.GONE
                    binding.ivBack.visibility = View.GONE
                }
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            LogUtils.d(TAG, "onReceivedError error:$error")
            // A main-frame load error swaps in the failure message and keeps the loading text on
            // screen.
            if (request?.isForMainFrame == true) {
                binding.loadingText.text = getString(R.string.account_page_load_failed)
                // With the flag false, onPageFinished skips the reveal, so the back button stays
                // visible as the way out.
                loadSuccess = false
            }
        }

        // Bridge URLs are consumed (true) and passed to JsBridge with the view; any other URL
        // returns false and the WebView loads it itself.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null && JsBridge.canHandleUrl(url)) {
                JsBridge.delegateMessage(view!!, url)
                return true
            }
            return false
        }
    }

    private fun initWebViewConfig() {
        // Built with the application context rather than the activity; it sits in frameLayout,
        // which onDestroyView empties.
        webView = WebView(requireContext().applicationContext)
        binding.frameLayout.addView(webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = false
        webView.webViewClient = webclient
        // Keeps the default user agent and appends a token to it.
        webView.settings.userAgentString =
            webView.settings.userAgentString + " byte_autoservice_lite"
        // 150 means text renders at 150% of normal size.
        webView.settings.textZoom = 150
        LogUtils.d(TAG, "UA info ${webView.settings.userAgentString}")
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.setBackgroundColor(Color.TRANSPARENT)
        // The bridge's JavaScript interface is installed before the module is registered on the
        // same WebView.
        JsBridge.delegateJavaScriptInterface(webView)
        JsBridge.registerBridgeModule(jsBridgeModule, webView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.ac_logoff, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Finishing the host activity whenever this fragment is destroyed ties the activity's
        // lifetime to this screen.
        requireActivity().finish()
    }

    override fun onDestroyView() {
        // Teardown order is to unregister the bridge, detach the WebView (removeAllViews clears
        // every child of its parent), destroy it, and only then drop the binding.
        JsBridge.unregisterBridgeModule(webView, jsBridgeModule)
        (webView.parent as ViewGroup).removeAllViews()
        webView.destroy()
        _binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the WebView's state into the bundle; onViewCreated does not read
        // savedInstanceState and loads the log-off URL every time.
        webView.saveState(outState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The back button closes the activity, and stays usable until a successful load hides it.
        binding.ivBack.setOnClickListener { activity?.finish() }
        binding.lifecycleOwner = viewLifecycleOwner
        // Configuration runs before loadUrl, so the client and bridge are in place for the first
        // callbacks.
        initWebViewConfig()
        webView.loadUrl(getString(R.string.account_logout_url))

        EventReporter.report("enter_page") {
            put("page_name","AccountLogOff")
            put("enter_from_page","PersonalAccount")
        }
    }

    override fun onStart() {
        super.onStart()
        // elapsedRealtime is monotonic, so wall-clock changes don't skew durations; for example,
        // onStart at 10000 and onStop at 25000 reports 15000 ms.
        pageEnterTime = SystemClock.elapsedRealtime()
    }

    override fun onStop() {
        super.onStop()
        EventReporter.report("stay_page") {
            put("page_name","AccountLogOff")
            put("duration",SystemClock.elapsedRealtime() - pageEnterTime)
        }
    }

    companion object {
        const val TAG = "LogOffFragment"
    }
}

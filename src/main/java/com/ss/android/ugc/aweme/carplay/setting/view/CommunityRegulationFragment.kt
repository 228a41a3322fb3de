/*
 * Loads the community rules web page into a web view, with a loading indicator shown over it. It
 * offers two exits: a back button that clears the parent's child fragments, and a vertical-layout
 * close button that finishes the activity. `loadCommunityRegulation` runs on view creation and on
 * every unhide, restarting the indicator and reloading the page each time.
 * `RegulationWebViewClient` hides the indicator a fixed delay after a page finishes. On a
 * main-frame error on vertical screens, it hides the page and shows a dialog whose confirm button
 * finishes the activity. The web view is released in `onDestroy`.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.bytedance.ies.dmt.ui.dialog.DmtDialog
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.ss.android.base.thread.executor.UiExecutor
import com.ss.android.newmedia.common.WebViewUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.carplay.common.widget.CarPlayWebView

class CommunityRegulationFragment : AboutBaseFragment() {

    private var webView: WebView? = null

    /**
     * Non-null, and throws through `requireView` if first read without a view. The cached result
     * is what the web client reaches later through the fragment.
     */
    private val mUserStatusView: DmtStatusView by lazy(LazyThreadSafetyMode.NONE) {
        requireView().findViewById<DmtStatusView>(R.id.user_status_view)!!
    }

    /**
     * Each layout may carry only one of these two back views. A lookup that finds nothing yields
     * null, and that button simply gets no listener.
     */
    private val mBackBtn: View? by lazy(LazyThreadSafetyMode.NONE) {
        requireView().findViewById<View>(R.id.community_regulation_back)
    }
    private val mBackBtnV: View? by lazy(LazyThreadSafetyMode.NONE) {
        requireView().findViewById<FrameLayout>(R.id.community_regulation_back_vertical)
    }

    companion object {
        // Delay before the loading view is hidden once the page has finished
        private const val MIN_TIME = 2500
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadCommunityRegulation() {
        // A fresh default builder is set on every load so the status view is configured before
        // `showLoading`.
        mUserStatusView.builder = DmtStatusView.Builder.createDefaultBuilder(activity)
        mUserStatusView.showLoading()
        webView = requireView().findViewById<CarPlayWebView>(R.id.community_regulation_web_view)
        // JavaScript, wide viewport and overview mode are switched on before `loadUrl`, so the
        // page is laid out to the screen width. The client is assigned just after `loadUrl`;
        // loading proceeds asynchronously, so its callbacks still cover this load.
        webView?.run {
            settings?.run {
                javaScriptEnabled = true
            }
            settings?.run {
                useWideViewPort = true
            }
            settings?.run {
                loadWithOverviewMode = true
            }
            loadUrl("https://community.example/magic/page/ejs/5ca204b709a5900217b1f018?appType=douyin")
            webViewClient = RegulationWebViewClient(this, this@CommunityRegulationFragment)
            // Long presses are consumed (the listener returns true), so no context menu or text
            // selection appears on the page.
            isLongClickable = false
            setOnLongClickListener {
                true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_carplay_community_regulation, container, false)
    }

    override fun onDestroy() {
        // Released only when the fragment is destroyed, so the page persists across hide and show
        // cycles.
        WebViewUtils.releaseWebView(webView)
        webView = null
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadCommunityRegulation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadCommunityRegulation()
        mBackBtn?.setOnClickListener(BackClickListener(this))
        // Close finishes the whole activity, while back only clears the parent's child fragments.
        mBackBtnV?.setOnClickListener(CloseClickListener(this@CommunityRegulationFragment))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class BackClickListener(private val communityRegulationFragment: CommunityRegulationFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            communityRegulationFragment.clearChildFragments(communityRegulationFragment.parentFragment)
        }
    }

    private class CloseClickListener(private val communityRegulationFragment: CommunityRegulationFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            communityRegulationFragment.activity?.finish()
        }
    }

    /**
     * Keeps the web view it was built for so the error path can hide it directly.
     */
    private class RegulationWebViewClient(private val webView: WebView, private val communityRegulationFragment: CommunityRegulationFragment) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Every `onPageFinished` call schedules its own delayed hide, 2500 ms each. A page
            // that finishes twice therefore resets and hides the status view twice.
            UiExecutor.postDelayed(object : Runnable {
                override fun run() {
                    communityRegulationFragment.mUserStatusView.reset()
                    communityRegulationFragment.mUserStatusView.visibility = View.GONE
                }
            }, CommunityRegulationFragment.MIN_TIME.toLong())
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Only main-frame failures act here, so a failed image or script on the page is
            // ignored. On horizontal screens nothing beyond the super call happens, and the
            // loading view stays until a finish callback hides it.
            if (request?.isForMainFrame == true && CarModelDetector.isVerticalScreen()) {
                webView.visibility = View.GONE
                val alertDialog = DmtDialog.Builder(communityRegulationFragment.context)
                        .setMessage(R.string.retry_when_internet_available)
                        .setThemeRes(android.R.style.Theme_Material_Dialog)
                        .setPositiveButton(R.string.confirm, object : DialogInterface.OnClickListener {
                            // Confirming ends the activity rather than retrying the load.
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                communityRegulationFragment.activity?.finish()
                            }
                        }).create()
                alertDialog.showDmtDialog()
            }
        }
    }
}

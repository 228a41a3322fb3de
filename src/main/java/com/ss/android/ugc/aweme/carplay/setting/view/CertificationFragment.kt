/*
 * Shows a certificate image, scaled to fit, together with a back button that hands the parent
 * fragment to `clearChildFragments`. The web view in the layout is looked up and hidden but never
 * loaded; the reference is kept so `onDestroy` can release it. Setup runs in `onViewCreated` and
 * again whenever the fragment is unhidden. Repeating it only resets visibility, the drawable, the
 * scale type and the listeners.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import com.ss.android.newmedia.common.WebViewUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.widget.BackView
import com.ss.android.ugc.aweme.carplay.common.widget.CarPlayWebView

class CertificationFragment : AboutBaseFragment() {

    /**
     * Set in `showCertificate`, then released and cleared in `onDestroy`.
     */
    private var webView: WebView? = null

    /**
     * The first lookup is kept for the fragment's lifetime, including a null result if it is read
     * before a view exists.
     */
    private val mBackBtn: View? by lazy(LazyThreadSafetyMode.NONE) {
        view?.findViewById<BackView>(R.id.certification_back)
    }

    private val cerImageView: ImageView? by lazy(LazyThreadSafetyMode.NONE) {
        view?.findViewById<ImageView>(R.id.cer_img)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun showCertificate() {
        // The web view is only hidden so the image can take its place.
        webView = view?.findViewById<CarPlayWebView>(R.id.certification_web_view)
        cerImageView?.visibility = View.VISIBLE
        webView?.visibility = View.GONE
        cerImageView?.setImageDrawable(resources.getDrawable(R.drawable.certificate))
        cerImageView?.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private fun bindClickListeners() {
        view?.setOnClickListener(NoOpClickListener)
        mBackBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // `parentFragment` is null when this fragment sits directly in an activity, and
                // that null is what gets passed on.
                clearChildFragments(parentFragment)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_carplay_awe_certification, container, false)
    }

    override fun onDestroy() {
        // Released in `onDestroy` rather than `onDestroyView`, so the reference lives through hide
        // and show cycles until the fragment itself goes away.
        WebViewUtils.releaseWebView(webView)
        webView = null
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            showCertificate()
            bindClickListeners()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showCertificate()
        bindClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Makes the root view consume clicks
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }
}

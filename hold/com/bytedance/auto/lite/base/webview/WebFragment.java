/*
 * Shows a start URL in a WebView that is built in code once the fragment's view exists.
 * newInstance stores the URL in the arguments, onCreate copies it to mUrl, and onViewCreated
 * configures the WebView, sets both clients and loads it. The two clients share the loading text,
 * the no-network view and the WebView. The loading text hides a second after progress passes 80 or
 * a page finishes, and an error while offline swaps in the no-network view. Page scripts reach
 * openScheme through the "launch" object.
 */
package com.bytedance.auto.lite.base.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.a;
import androidx.fragment.app.Fragment;

import com.bytedance.auto.lite.base.R;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.common.utility.NetworkUtils;

import java.util.concurrent.TimeUnit;

public class WebFragment extends Fragment {
    private static final String TAG = "WebFragment";
    private WebView mWebView;
    private LinearLayout mNoNetworkView;
    private TextView mTvRetry;
    private String mBackgroundColor;
    private TextView mLoadText;
    private String mUrl;
    /**
     * Written in onPageStarted and read by openScheme, which WebView calls on its own background
     * thread, so volatile keeps the latest value visible there.
     */
    private volatile String mPageUrl;
    /**
     * Percent text zoom applied in onViewCreated; setTextZoom replaces it only if called before
     * then, and the "jl" channel overrides it with 80.
     */
    private int mTextZoom = 120;

    /**
     * True only when the current page and mUrl share scheme and host; path and port are ignored,
     * so another path on the same host passes but another scheme does not. Either URL null gives
     * false, and two URLs without a host match on host because TextUtils.equals treats two nulls
     * as equal.
     */
    private boolean isPageFromStartOrigin() {
        String pageUrl = mPageUrl;
        if (mUrl == null || pageUrl == null) {
            return false;
        }
        Uri start = Uri.parse(mUrl);
        Uri page = Uri.parse(pageUrl);
        return TextUtils.equals(start.getScheme(), page.getScheme())
                && TextUtils.equals(start.getHost(), page.getHost());
    }

    private void hideLoadingView() {
        mLoadText.postDelayed(() -> mLoadText.setVisibility(View.GONE), TimeUnit.SECONDS.toMillis(1L));
    }

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            // Above 80 percent the page counts as loaded; the text is hidden only while it still
            // shows the content_loading string.
            if (progress > 80) {
                if (getResources().getString(R.string.content_loading).equals(mLoadText.getText().toString())) {
                    hideLoadingView();
                }
                // Undoes the offline swap from onReceivedError once a load runs with a network
                // present, for example after a retry.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    mNoNetworkView.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private final WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every navigation inside the WebView updates this, because shouldOverrideUrlLoading
            // keeps all loads in the WebView.
            mPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.d(TAG, "onPageFinished ");
            super.onPageFinished(view, url);
            hideLoadingView();
            // The color goes into a script that sets the body background after each finished page;
            // null or empty skips it, so setBackground takes effect at the next finish.
            if (!TextUtils.isEmpty(mBackgroundColor)) {
                mWebView.loadUrl("javascript:function getSub(){document.getElementsByTagName('body')[0].style.background='" + mBackgroundColor + "'};getSub();");
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors while a network is present leave the WebView shown; only an offline error
            // hides it.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                mNoNetworkView.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUrl = getArguments().getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    /**
     * Clears every child of the WebView's parent frame and then destroys the WebView; this needs
     * onViewCreated to have run, since only it sets mWebView.
     */
    @Override
    public void onDetach() {
        ((ViewGroup) mWebView.getParent()).removeAllViews();
        mWebView.destroy();
        super.onDetach();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView = new WebView(getContext().getApplicationContext());
        FrameLayout frameLayout = view.findViewById(R.id.frameLayout);
        mLoadText = view.findViewById(R.id.loading_text);
        mNoNetworkView = view.findViewById(R.id.no_network_view);
        mTvRetry = view.findViewById(R.id.tv_retry);
        frameLayout.addView(mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.setLongClickable(true);
        mWebView.setOnLongClickListener(v -> true);
        if ("jl".equals(AndroidUtils.getChannel())) {
            mTextZoom = 80;
        }
        mWebView.getSettings().setTextZoom(mTextZoom);
        mWebView.setBackgroundColor(a.b(getContext(), R.color.black_light));
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        // Page scripts see this fragment as window.launch; only methods marked
        // @JavascriptInterface, here openScheme, can be called.
        mWebView.addJavascriptInterface(this, "launch");
        mWebView.loadUrl(mUrl);
        // Retry reloads the start URL, not the last page, and shows the loading text until the
        // callbacks hide it again.
        mTvRetry.setOnClickListener((v) -> {
            mWebView.loadUrl(mUrl);
            mLoadText.setVisibility(View.VISIBLE);
        });
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void openScheme(String scheme) {
        LogUtils.d(TAG, "openScheme: " + scheme);
        // Starts an activity only for a URI beginning with "byted" while the shown page has the
        // start URL's scheme and host; anything else is logged and dropped.
        if (scheme != null && scheme.startsWith("byted") && isPageFromStartOrigin()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AndroidUtils.getAppContext().startActivity(intent);
        }
    }

    public WebFragment setBackground(String backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    public WebFragment setTextZoom(int textZoom) {
        mTextZoom = textZoom;
        return this;
    }
}

/*
 * A fragment that hosts a single web view, loads the URL handed to its factory and reports page
 * load start, finish and main-page errors to an optional listener. The URL travels in the
 * fragment's arguments, so a recreated fragment loads it again. The web view is built in
 * onCreateView and torn down in onDestroyView.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.carplay.browser.CarPlayBrowser;
import com.ss.android.ugc.aweme.carplay.common.widget.CarPlayWebView;

/**
 * The car's in-app browser page: shows one web page (e.g. the report form) full size and tells
 * its host when the page starts and finishes loading. A page that fails to load cannot submit
 * its report, which the host hears as onReportFailed.
 */
public class CarplayBrowserFragment extends Fragment {
    private static final String ARG_URL = "url";

    private CarPlayBrowser.Listener listener;
    private CarPlayWebView webView;

    /**
     * Keeping the URL in the arguments bundle rather than in a field lets the system restore it
     * when it recreates the fragment.
     */
    public static CarplayBrowserFragment getFragment(String url) {
        CarplayBrowserFragment fragment = new CarplayBrowserFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_URL, url);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * May be set before or after the view exists, because the callbacks read the field on every
     * call; events that arrive while it is null are dropped.
     */
    public void setListener(CarPlayBrowser.Listener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.webView = new CarPlayWebView(inflater.getContext());
        // Scripts and DOM storage are switched on for the loaded pages.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.onLoadingStarted();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onLoadingFinished();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors from images, scripts and other sub-resources are ignored, so only a
                // failure of the page itself reaches the listener.
                if (request.isForMainFrame() && listener != null) {
                    listener.onReportFailed();
                }
            }
        });
        Bundle arguments = getArguments();
        // Without arguments or a URL, the view is returned empty with nothing loaded.
        String url = arguments != null ? arguments.getString(ARG_URL) : null;
        if (url != null) {
            this.webView.loadUrl(url);
        }
        return this.webView;
    }

    @Override
    public void onDestroyView() {
        if (this.webView != null) {
            // Loading is stopped and the view destroyed before the fragment's view goes. The field
            // is then cleared so that a repeat call does nothing.
            this.webView.stopLoading();
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroyView();
    }
}

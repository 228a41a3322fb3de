/*
 * Shows a URL in a WebView wrapped by a loading status view, switching between loading, content
 * and error states. onCreate adds a theme query parameter to the url argument, and onViewCreated
 * builds the WebView, then either restores saved state or starts a load. The WebViewClient reports
 * a finished page or a main-frame error through onLoadComplete, which keeps only the latest
 * outcome and applies it 200 ms later. mLoadingFailed is reset by each loadUrl and stops a later
 * finish callback from overriding an error. Page scripts can call openScheme through a JavaScript
 * bridge, and the error view's retry runs loadUrl again via LoadRetryAction.
 */
package com.bytedance.cube.launch.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bytedance.auto.lite.base.AUtils;
import com.bytedance.auto.lite.base.R;
import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.Utils;

import java.util.Set;

import kotlin.Unit;

public class WebFragment extends Fragment {


    private static final String TAG = "WebFragment";
    private String mUrl;
    private WebView mWebView;
    private boolean mLoadingFailed;
    private LoadingStatusView mLoadingStatusView;
    /**
     * A color resource id, not a color value. It sets the WebView background and, when nonzero,
     * the page body background after each load.
     */
    private int mBackgroundColor = R.color.base_web_view_bg;
    /**
     * Text zoom percentage for WebSettings.setTextZoom. 120 makes text a fifth larger than the
     * default of 100.
     */
    private int mTextZoom = 120;
    /**
     * The pending delayed outcome, kept so that a newer outcome can cancel it before it runs.
     */
    private Runnable mLoadCompleteAction;

    private final WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.d(TAG, "onPageFinished");
            super.onPageFinished(view, url);
            // Once an error has been shown for this load, the finish callback that still follows
            // must not reveal the web view over the error state.
            if (mLoadingFailed) {
                return;
            }

            onLoadComplete(() -> {
                mWebView.setVisibility(View.VISIBLE);
                mLoadingStatusView.hide();
                if (mBackgroundColor != 0) {
                    Context context = WebFragment.this.getContext();
                    if (context != null) {
                        // The color resource is read in its string form and passed through
                        // Utils.removeAlphaSegment. The result is injected as the body background
                        // through a javascript: URL, so the page body uses the same resource as
                        // the WebView.
                        String url2 = context.getString(mBackgroundColor);
                        url2 = Utils.removeAlphaSegment(url2);

                        if (!TextUtils.isEmpty(url2)) {
                            mWebView.loadUrl("javascript:function getSub()" +
                                    "{document.getElementsByTagName('body')[0].style.background='" + url2 + "'};" +
                                    "getSub();");
                        }
                    }
                }
            });
        }

        @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            LogUtils.d(TAG, "onReceivedError error:" + error);
            super.onReceivedError(view, request, error);
            // Errors for subresources are ignored. Only the first main-frame error of a load
            // switches to the error view.
            if (mLoadingFailed || !request.isForMainFrame()) {
                return;
            }
            mLoadingFailed = true;
            onLoadComplete(() -> {
                mWebView.setVisibility(View.GONE);
                mLoadingStatusView.showError();
            });
        }
    };

    public WebFragment setBackground(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    /**
     * Returns this for chaining. The value reaches the WebView only when onViewCreated applies it,
     * so later calls do not change an existing view.
     */
    public WebFragment setTextZoom(int textZoom) {
        mTextZoom = textZoom;
        return this;
    }

    /**
     * Rebuilds the query when the key is present, so its value is replaced in place and the other
     * names keep their first-occurrence order. For example, a?x=1&theme=old with theme=dark gives
     * a?x=1&theme=dark. Each name keeps only its first value, so x=1&x=2 becomes x=1. A missing
     * key is appended at the end.
     */
    private Uri appendOrReplaceUriParameter(Uri uri, String key, String newValue) {
        Set<String> names = uri.getQueryParameterNames();
        if (names.contains(key)) {
            Uri.Builder builder = uri.buildUpon().clearQuery();
            for (String name : names) {
                String s = name.equals(key) ? newValue : uri.getQueryParameter(name);
                builder.appendQueryParameter(name, s);
            }
            return builder.build();
        } else {
            return uri.buildUpon().appendQueryParameter(key, newValue).build();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mUrl stays null; newInstance always sets them. The theme value comes
        // from the app's base_web_theme string.
        if (getArguments() != null) {
            Uri uri = appendOrReplaceUriParameter(Uri.parse(getArguments().getString("url"))
                    , "theme", AUtils.INSTANCE.getApplication().getString(R.string.base_web_theme));
            mUrl = uri.toString();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public void onDetach() {
        // Removes every child of the WebView's parent, the loading status view, and not only the
        // WebView. Then it destroys the WebView built in onViewCreated.
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeAllViews();
            mWebView.destroy();
        }
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtils.d(TAG, "WebFragment onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // A fragment whose view was never created has no web view to save.
        if (mWebView != null) {
            mWebView.saveState(outState);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingStatusView = view.findViewById(R.id.frameLayout);

        // Built with the application context rather than the activity, and added to the status
        // view in code instead of being inflated from the layout.
        mWebView = new WebView(getContext().getApplicationContext());
        mLoadingStatusView.addView(mWebView);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSupportZoom(false);

        mWebView.setLongClickable(true);
        // Consuming every long press stops the WebView's default long-press handling, such as text
        // selection, from starting.
        mWebView.setOnLongClickListener(v -> {
            return true;
        });
        mWebView.getSettings().setTextZoom(mTextZoom);
        mWebView.setBackgroundColor(ContextCompat.getColor(getContext(), mBackgroundColor));
        mWebView.setWebViewClient(mWebViewClient);
        // Exposes this fragment to page scripts as window.launch. Only methods annotated with
        // @JavascriptInterface, here openScheme, can be called.
        mWebView.addJavascriptInterface(this, "launch");


        LogUtils.d(TAG, "viewCreated(), savedInstanceState:" + savedInstanceState);
        // After recreation the saved WebView history is restored instead of reloading mUrl. This
        // path skips loadUrl, so mLoadingFailed and the loading view stay as they are.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        } else {
            loadUrl();
        }
        // The error view's retry calls retryLoad through LoadRetryAction, which starts a fresh
        // loadUrl.
        mLoadingStatusView.setOnErrorRetryListener(new LoadRetryAction(this));
    }

    public static WebFragment newInstance(String url) {
        WebFragment webFragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        webFragment.setArguments(args);
        return webFragment;
    }

    /**
     * Debounces outcomes: a finish followed within 200 ms by a main-frame error runs only the
     * error action, because the newer post cancels the pending one. A null action is ignored.
     */
    private void onLoadComplete(Runnable action) {
        if (action != null) {
            mWebView.removeCallbacks(mLoadCompleteAction);
            mLoadCompleteAction = action;
            mWebView.postDelayed(mLoadCompleteAction, 200L);
        }
    }

    private Unit loadUrlAction() {
        loadUrl();
        return null;
    }

    private void loadUrl() {
        // Clearing the flag first lets callbacks of this new load update the views again after an
        // earlier failure.
        mLoadingFailed = false;
        mWebView.loadUrl(mUrl);
        // INVISIBLE keeps the WebView laid out while the loading view shows, and onPageFinished's
        // delayed action makes it visible.
        mWebView.setVisibility(View.INVISIBLE);
        mLoadingStatusView.showLoading();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        LogUtils.d(TAG, "WebFragment onViewStateRestored " + this);
        super.onViewStateRestored(savedInstanceState);
        // onViewCreated has already restored the page from savedInstanceState (which is null on
        // the first show, where restoring again threw).
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void openScheme(String url) {
        LogUtils.d(TAG, "openScheme: " + url);
        // Only URLs starting with "byted" are opened. setPackage limits the VIEW intent to
        // activities of this app, and the intent carries FLAG_ACTIVITY_NEW_TASK.
        if (url != null && url.startsWith("byted")) {
            Context context = getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
        }
    }

    /**
     * Entry point for LoadRetryAction. It reloads mUrl through loadUrlAction and returns null as
     * the Unit result.
     */
    public Unit retryLoad() {
        loadUrlAction();
        return null;
    }
}

/*
 * Builds the ad page entirely in code. open checks the activity and URL, then show puts a WebView
 * and a corner close button inside a fullscreen Dialog. Every way out goes through notifyClosed:
 * the button, the back key once history is used up, or any other dismissal. The closed flag is the
 * only state these paths share, and it makes later close calls do nothing.
 */
package com.ss.android.ugc.aweme.carplay.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.feed.model.AdDetail;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * The ad's detail (landing) page: its web_url in a full-screen web page over the feed, with a
 * close button; back goes back in the page's history, then closes it. Links with other schemes
 * (app deep links, downloads) are handed to the system. onCloseListener is told once, when the
 * page closes.
 */
public class AdDetailManager {

    public interface OnCloseListener {
        void onClose();
    }

    public OnCloseListener onCloseListener;

    private Dialog dialog;
    /**
     * Set on the first notification and never reset, so one manager reports its closing at most
     * once.
     */
    private boolean closed;

    /** Opens the ad's page; null (nothing opened) for a video that is no ad or has no page. */
    public static AdDetailManager open(Activity activity, Aweme aweme) {
        String url = webUrl(aweme);
        // Checking isFinishing avoids showing a Dialog on an activity that is going away, where
        // adding the window can fail.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(url)) {
            return null;
        }
        AdDetailManager manager = new AdDetailManager();
        manager.show(activity, url);
        return manager;
    }

    /**
     * Package-private, so code in this package can check for a page without opening one. A null at
     * any step from aweme to ad to URL gives null.
     */
    static String webUrl(Aweme aweme) {
        AdDetail ad = aweme == null ? null : aweme.getAwemeRawAd();
        return ad == null ? null : ad.getWebUrl();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void show(final Activity activity, String url) {
        final WebView web = new WebView(activity);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String scheme = uri.getScheme();
                // Returning false keeps http and https inside the WebView. Any other scheme, such
                // as a deep link, goes out as an ACTION_VIEW intent, and returning true stops the
                // WebView from trying to load it.
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    return false;
                }
                try {
                    // Starting from the activity, not an application context, means the intent
                    // needs no new-task flag.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (RuntimeException ignored) {
                    // No app handles the link: stay on the page.
                }
                return true;
            }
        });
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        root.addView(web, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView closeButton = new TextView(activity);
        closeButton.setText("\u00d7");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        closeButton.setGravity(Gravity.CENTER);
        // ARGB black at alpha 0x66, about 40 percent, so the × stays readable over bright pages.
        closeButton.setBackgroundColor(0x66000000);
        // 56 dp in pixels; at density 3.0 the button is 168 px square.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                activity.getResources().getDisplayMetrics());
        root.addView(closeButton, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.START));
        closeButton.setOnClickListener(v -> close());

        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        // While there is history, the down event is consumed by the second return and the up event
        // goes one page back, so the Dialog never sees a back press and stays open. With no
        // history, both events pass through and the Dialog closes itself.
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && web.canGoBack()) {
                web.goBack();
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack();
        });
        // Destroying the WebView here frees it however the dialog goes away. notifyClosed runs
        // after that, so the listener hears about a page that is already released.
        dialog.setOnDismissListener(d -> {
            web.destroy();
            notifyClosed();
        });
        web.loadUrl(url);
        dialog.show();
    }

    /**
     * When the dialog is showing, dismiss reaches the listener through onDismiss. Otherwise the
     * listener is told directly, for example when the dialog has already gone.
     */
    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            notifyClosed();
        }
    }

    /**
     * Final, so no subclass can change the rule that the listener hears about the close at most
     * once.
     */
    protected final void notifyClosed() {
        if (closed) {
            return;
        }
        closed = true;
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }
}

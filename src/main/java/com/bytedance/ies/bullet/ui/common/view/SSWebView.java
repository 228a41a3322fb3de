package com.bytedance.ies.bullet.ui.common.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The container's WebView. It reports scrolls and over-scrolls to listeners, hands touches to an
 * event delegate first, and remembers the last touch so that navigation code can tell a page's own
 * jump from one the user caused ({@link #hasClickInTimeInterval()}).
 */
public class SSWebView extends WebView {
    public interface WebScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface WebOverScrollByListener {
        void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
    }

    /** Sees the view's touches before the page does; returning true consumes one. */
    public interface WebViewEventDelegate {
        boolean onTouchEvent(MotionEvent event);
    }

    private WebScrollListener webScrollListener;
    private WebOverScrollByListener webOverScrollByListener;
    private WebViewEventDelegate webViewEventDelegate;
    private int timeInterval;
    private long lastTouchTime;

    public SSWebView(Context context) {
        super(context);
    }

    public SSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWebScrollListener(WebScrollListener listener) {
        webScrollListener = listener;
    }

    public void setWebOverScrollByListener(WebOverScrollByListener listener) {
        webOverScrollByListener = listener;
    }

    public void setWebViewEventDelegate(WebViewEventDelegate delegate) {
        webViewEventDelegate = delegate;
    }

    /** How long (ms) after a touch a navigation still counts as the user's. */
    public void setTimeInterval(int interval) {
        timeInterval = interval;
    }

    /** True when the user touched the page within the time interval. */
    public boolean hasClickInTimeInterval() {
        return lastTouchTime > 0 && SystemClock.uptimeMillis() - lastTouchTime <= timeInterval;
    }

    /** True when back should go back in the page's history rather than leave it. */
    public boolean isGoBack() {
        return canGoBack();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchTime = SystemClock.uptimeMillis();
        }
        if (webViewEventDelegate != null && webViewEventDelegate.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (webScrollListener != null) {
            webScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
            int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (webOverScrollByListener != null) {
            webOverScrollByListener.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }
}

/*
 * Decides whether a view currently renders as a single color by capturing its drawing-cache bitmap
 * and comparing it against the bitmap's top-left pixel through PixBlankDetector. isViewPureColor
 * returns a PureColorState holding one of three outcomes: blank, normal or detection failed.
 * isViewBlank and isWebViewBlank reduce that to a blank check. Detection works only on the main
 * thread; getActivity separately unwraps a view's context chain to find its Activity.
 */
package com.bytedance.ies.bullet.core.monitor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

public class BlankUtils {

    private final static String TAG = "BlankDetectWebViewUtils";

    /**
     * Values stored in PureColorState.blankState.
     */
    private final static int BLANK_SCREEN = 1;
    private final static int NORMAL_SCRREN = 2;
    private final static int DETECT_FAIL = 3;

    /**
     * Follows getBaseContext through nested ContextWrappers until it reaches an Activity. Returns
     * null for a null view, for a context that is not a wrapper, or when the chain ends in null.
     */
    public static Activity getActivity(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                Log.w("ViewUtils", "find non-ContextWrapper in view: " + context);
                return null;
            }
        }
        return null;
    }

    public static boolean isViewBlank(View view) {
        return isViewPureColor(view).blankState == BLANK_SCREEN;
    }

    public static PureColorState isViewPureColor(View view) {
        PureColorState pureColorState = new PureColorState();
        // A null view or a call off the main thread gives DETECT_FAIL without touching the drawing
        // cache.
        if (view == null || Looper.myLooper() != Looper.getMainLooper()) {
            Log.e(TAG, "The view is null or not on main thread.");
            pureColorState.blankState = DETECT_FAIL;
            return pureColorState;
        }
        final PixBlankDetector pixBlankDetector;
        // Records the original flag so that the finally block turns the cache off again only if
        // this method turned it on.
        boolean drawCacheIsEnabled = view.isDrawingCacheEnabled();
        int pureColorPix = 0;
        int blankState;
        try {
            if (!drawCacheIsEnabled) {
                view.setDrawingCacheEnabled(true);
            }

            long beginTime = SystemClock.uptimeMillis();
            final Bitmap bitmap = view.getDrawingCache();
            Log.d(TAG, "getDrawingCache time:" + (SystemClock.uptimeMillis() - beginTime));
            // A missing bitmap counts as a normal screen rather than a failure, with detectPixel 0
            // and config left null.
            if (bitmap == null) {
                pureColorPix = 0;
                blankState = NORMAL_SCRREN;
                pureColorState.detectPixel = pureColorPix;
                pureColorState.blankState = blankState;
                return pureColorState;
            }
            final int bitmapWidth = bitmap.getWidth();
            final int bitmapHeight = bitmap.getHeight();
            // The config is recorded before the size check, so it is set even when a zero-sized
            // bitmap is reported as normal.
            pureColorState.config = bitmap.getConfig();

            if (bitmapWidth <= 0 || bitmapHeight <= 0) {
                pureColorPix = 0;
                blankState = NORMAL_SCRREN;
                pureColorState.detectPixel = pureColorPix;
                pureColorState.blankState = blankState;
                return pureColorState;
            }
            // The top-left pixel is the reference color that the detector compares the bitmap
            // against.
            final int pix = bitmap.getPixel(0, 0);
            pureColorState.detectPixel = pix;
            pixBlankDetector = new PixBlankDetector(pix);
            pureColorState.blankState = pixBlankDetector.doDetect(bitmap) ? BLANK_SCREEN : NORMAL_SCRREN;
            return pureColorState;
        } catch (Throwable t) {
            Log.e(TAG, "isViewPureColor", t);
            pureColorState.blankState = DETECT_FAIL;
            return pureColorState;
        } finally {
            // Runs on every return path above, including the early normal-screen returns.
            if (!drawCacheIsEnabled) {
                view.setDrawingCacheEnabled(false);
            }
        }
    }

    public static boolean isWebViewBlank(WebView view) {
        return isViewPureColor(view).blankState == BLANK_SCREEN;
    }

    /**
     * Result holder: detectPixel is the reference pixel (0 when no usable bitmap was captured),
     * and config stays null if no bitmap was obtained.
     */
    public static class PureColorState {
        public int blankState;
        public int detectPixel;
        public Bitmap.Config config;
    }
}

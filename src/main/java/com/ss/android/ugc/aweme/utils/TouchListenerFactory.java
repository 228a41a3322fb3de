package com.ss.android.ugc.aweme.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch feedback by alpha: a pressed view is drawn at pressedAlpha and goes back to normalAlpha
 * when the touch ends or is cancelled. The listener never consumes the touch (clicks still
 * work); a non-null next listener is called after the alpha change and its answer returned.
 */
public final class TouchListenerFactory {

    private TouchListenerFactory() {
    }

    public static View.OnTouchListener create(final float pressedAlpha, final float normalAlpha,
                                              final View.OnTouchListener next) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(pressedAlpha);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(normalAlpha);
                        break;
                    default:
                        break;
                }
                return next != null && next.onTouch(v, event);
            }
        };
    }
}

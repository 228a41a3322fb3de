package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The touch layer over a feed video: a long press calls the listener (the video's long-press
 * panel), every touch is also handed to the tap listener (play/pause, double-tap like).
 */
public class LongPressLayout extends FrameLayout {
    /** Called on a long press. */
    public interface OnLongPressListener {
        void onLongPress();
    }

    private OnLongPressListener listener;
    private OnTouchListener tapListener;
    private final GestureDetector detector;
    /** True while the video's long-press panel is up (set by the holder). */
    public boolean longPressMode;

    public LongPressLayout(Context context) {
        this(context, null);
    }

    public LongPressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) {
                    listener.onLongPress();
                }
            }
        });
    }

    public void setListener(OnLongPressListener listener) {
        this.listener = listener;
    }

    public void setInLongPressMode(boolean longPressMode) {
        this.longPressMode = longPressMode;
    }

    public void setTapListener(OnTouchListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = this.detector.onTouchEvent(event);
        if (this.tapListener != null) {
            handled |= this.tapListener.onTouch(this, event);
        }
        return handled || super.onTouchEvent(event);
    }
}

/*
 * Counts Choreographer frames from the moment a scroll leaves idle until it settles back to idle,
 * then logs the average frame rate. onScrollStateChanged posts the frame callback on the first
 * non-idle state and removes it on idle. The callback reposts itself on every frame while counting
 * is set. onDetachedFromWindow clears the flag and removes the callback, so a detached view is no
 * longer called back.
 */
package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Choreographer;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that measures its frame rate while it scrolls and logs it under its label
 * (the list it shows, e.g. "detail_list") when the scroll comes to rest.
 */
public class FpsRecyclerView extends RecyclerView {
    private static final String TAG = "FpsRecyclerView";
    private String label;
    private int frames;
    private long startNanos;
    private boolean counting;
    private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (!counting) {
                return;
            }
            // The first frame only stamps the start time and is not counted, so frames holds the
            // frames drawn after that first vsync.
            if (startNanos == 0) {
                startNanos = frameTimeNanos;
            } else {
                frames++;
            }
            // A Choreographer callback fires once, so it has to be posted again to keep counting
            // every frame until it is removed.
            Choreographer.getInstance().postFrameCallback(this);
        }
    };

    public FpsRecyclerView(Context context) {
        super(context);
    }

    public FpsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FpsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the first move away from idle starts a count, so DRAGGING followed by SETTLING
        // keeps the running count instead of restarting it.
        if (state != SCROLL_STATE_IDLE && !this.counting) {
            this.counting = true;
            this.frames = 0;
            this.startNanos = 0;
            Choreographer.getInstance().postFrameCallback(this.frameCallback);
        } else if (state == SCROLL_STATE_IDLE && this.counting) {
            this.counting = false;
            Choreographer.getInstance().removeFrameCallback(this.frameCallback);
            // System.nanoTime is the same timebase as Choreographer's frameTimeNanos, so the
            // difference is the time from the first counted vsync to rest.
            long elapsedNanos = System.nanoTime() - this.startNanos;
            // Nothing is logged if no frame arrived before idle, which leaves startNanos at 0.
            // Example: 30 frames over 500,000,000 ns gives 30 * 1e9 / 5e8 = 60 fps.
            if (this.startNanos != 0 && elapsedNanos > 0 && this.frames > 0) {
                float fps = this.frames * 1e9f / elapsedNanos;
                Log.d(TAG, (this.label == null ? "list" : this.label) + " fps " + fps);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        this.counting = false;
        Choreographer.getInstance().removeFrameCallback(this.frameCallback);
        super.onDetachedFromWindow();
    }
}

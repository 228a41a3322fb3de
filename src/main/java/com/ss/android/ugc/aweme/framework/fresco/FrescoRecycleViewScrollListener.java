/*
 * RecyclerView scroll listener that throttles Fresco's shared image pipeline while a list moves.
 * It pauses loading during fast drags and flings, and resumes it on slow drags and once scrolling
 * stops. The touch-slop threshold is read once, when the listener is built.
 */
package com.ss.android.ugc.aweme.framework.fresco;

import android.content.Context;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;

public class FrescoRecycleViewScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Scaled touch slop in pixels for the context's display. Each callback's vertical delta is
     * compared against it.
     */
    private int touchSlop;

    public FrescoRecycleViewScrollListener(Context context) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Resuming on idle is what restarts loads that were paused while settling, because
        // onScrolled does not react to the idle state.
        if (newState ==RecyclerView.SCROLL_STATE_IDLE) {
            Fresco.getImagePipeline().resume();
        }
    }

    /**
     * Only vertical movement counts. Dragging under touch slop resumes the pipeline, at or past it
     * pauses it; settling always pauses it; idle does nothing here.
     */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Taking the absolute value makes scrolling up and down count the same. For example, with
        // touchSlop 8 and dy -12 while dragging, absDy is 12, which is at least 8, so the pipeline
        // is paused.
        int absDy = Math.abs(dy);
        if (recyclerView.getScrollState() ==RecyclerView.SCROLL_STATE_DRAGGING && absDy < this.touchSlop) {
            Fresco.getImagePipeline().resume();
        } else if (recyclerView.getScrollState() ==RecyclerView.SCROLL_STATE_DRAGGING && absDy >= this.touchSlop) {
            Fresco.getImagePipeline().pause();
        } else if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
            Fresco.getImagePipeline().pause();
        }
    }
}

/*
 * Pauses and resumes Fresco's process-wide image pipeline as a RecyclerView scrolls. onScrolled
 * decides on each scroll event from the scroll state and from the vertical step measured against
 * the touch slop. onScrollStateChanged resumes loading on idle. A pause here holds every Fresco
 * load in the process until some resume runs.
 */
package com.ss.android.ugc.aweme.framework.b;

import android.content.Context;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;

public final class ScrollPrefetchListener extends RecyclerView.OnScrollListener {
    private int touchSlop;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only dy is checked, so in a horizontal list a drag always resumes (0 is below the slop)
        // while a fling still pauses.
        int absDy = Math.abs(dy);
        // Drags under the touch slop resume image loading,
        // while larger drags and flings pause it.
        if (recyclerView.getScrollState() ==RecyclerView.SCROLL_STATE_DRAGGING && absDy < this.touchSlop) {
            Fresco.getImagePipeline().resume();
        } else if (recyclerView.getScrollState() ==RecyclerView.SCROLL_STATE_DRAGGING && absDy >= this.touchSlop) {
            Fresco.getImagePipeline().pause();
        } else if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
            // A fling keeps loading paused whatever its distance until the idle state arrives.
            Fresco.getImagePipeline().pause();
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //Loading resumes once scrolling stops.
        if (newState ==RecyclerView.SCROLL_STATE_IDLE) {
            Fresco.getImagePipeline().resume();
        }
    }

    public ScrollPrefetchListener(Context context) {
        // Scaled for display density, in pixels, the same unit as dy.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}

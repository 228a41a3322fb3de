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
        int absDy = Math.abs(dy);
        // Scroll state 1 is dragging and 2 is settling. Drags under the touch slop resume image loading,
        // while larger drags and flings pause it.
        if (recyclerView.getScrollState() == 1 && absDy < this.touchSlop) {
            Fresco.getImagePipeline().resume();
        } else if (recyclerView.getScrollState() == 1 && absDy >= this.touchSlop) {
            Fresco.getImagePipeline().pause();
        } else if (recyclerView.getScrollState() == 2) {
            Fresco.getImagePipeline().pause();
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is idle, so loading resumes once scrolling stops.
        if (newState == 0) {
            Fresco.getImagePipeline().resume();
        }
    }

    public ScrollPrefetchListener(Context context) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}

package com.ss.android.ugc.aweme.framework.b;

import android.content.Context;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;

public final class ScrollPrefetchListener extends RecyclerView.OnScrollListener {
    private int touchSlop;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        int abs = Math.abs(i2);
        // Scroll state 1 is dragging and 2 is settling. Drags under the touch slop resume image loading,
        // while larger drags and flings pause it.
        if (recyclerView.getScrollState() == 1 && abs < this.touchSlop) {
            Fresco.getImagePipeline().resume();
        } else if (recyclerView.getScrollState() == 1 && abs >= this.touchSlop) {
            Fresco.getImagePipeline().pause();
        } else if (recyclerView.getScrollState() == 2) {
            Fresco.getImagePipeline().pause();
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // State 0 is idle, so loading resumes once scrolling stops.
        if (i == 0) {
            Fresco.getImagePipeline().resume();
        }
    }

    public ScrollPrefetchListener(Context context) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}

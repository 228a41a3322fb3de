package com.ss.android.ugc.aweme.framework.fresco;

import android.content.Context;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;

public class FrescoRecycleViewScrollListener extends RecyclerView.OnScrollListener {
    private int touchSlop;

    public FrescoRecycleViewScrollListener(Context context) {
        // Read once; scaled for the device, in pixels.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // State 0 is RecyclerView idle.
        if (i == 0) {
            Fresco.getImagePipeline().resume();
        }
    }

    /**
     * Only vertical movement counts. Dragging (state 1) under touch slop resumes the pipeline, at or past it
     * pauses it; settling (state 2) always pauses it; idle does nothing here.
     */
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        int abs = Math.abs(i2);
        if (recyclerView.getScrollState() == 1 && abs < this.touchSlop) {
            Fresco.getImagePipeline().resume();
        } else if (recyclerView.getScrollState() == 1 && abs >= this.touchSlop) {
            Fresco.getImagePipeline().pause();
        } else if (recyclerView.getScrollState() == 2) {
            Fresco.getImagePipeline().pause();
        }
    }
}

package com.ss.android.ugc.aweme.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.feed.listener.LoadMoreController;
import com.ss.android.ugc.aweme.feed.listener.PreloadFlingListener;

/**
 * Wires a list to its load-more controller: a fling towards the end asks the controller for the
 * next page ahead of time (PreloadFlingListener).
 */
public final class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    /** Returns the same list, for chaining. */
    public static RecyclerView attachListeners(RecyclerView recyclerView, LoadMoreController controller) {
        if (recyclerView != null && controller != null) {
            recyclerView.setOnFlingListener(new PreloadFlingListener(recyclerView, controller));
        }
        return recyclerView;
    }
}

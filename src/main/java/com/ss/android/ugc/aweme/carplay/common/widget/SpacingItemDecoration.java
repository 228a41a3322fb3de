/*
 * Adds a right-hand gap after every item of a RecyclerView except the last. The configured spacing
 * is converted from dp to pixels each time layout asks for offsets.
 */
package com.ss.android.ugc.aweme.carplay.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration
        extends RecyclerView.ItemDecoration {

    /**
     * Gap in dp, not pixels; it is converted on each call using the density of the item's display.
     */
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public final void getItemOffsets(Rect rect, View view,
                                     RecyclerView recyclerView,
                                     RecyclerView.State state) {
        // Requires the RecyclerView to use a LinearLayoutManager; any other manager makes this
        // cast throw.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int l = recyclerView.getChildAdapterPosition(view);
        // The last adapter position gets no gap, so the row ends flush with the list edge.
        if (l == linearLayoutManager.getItemCount() - 1) {
            rect.right = 0;
        } else {
            Context context = view.getContext();

            // Adding 0.5 before truncating rounds to the nearest pixel. For example, spacing 5 at
            // density 1.5 gives 7.5 + 0.5 = 8.0, stored as 8, and spacing 8 at density 2.0 gives
            // 16.5, stored as 16.
            rect.right = (int) (spacing * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }

    public final void onDraw(Canvas canvas, RecyclerView recyclerView,
                             RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);
    }
}

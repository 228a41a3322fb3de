/*
 * Adds a gap below each row except the adapter's last and paints the divider drawable into that
 * gap; getItemOffsets reserves the space and onDraw fills it using the same position rule.
 */
package com.ss.android.ugc.aweme.comment.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable as a line under every comment row but the last.
 */
public class CommentDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public CommentDividerDecoration(Context context, int drawableRes) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get a gap and 4 gets none; rows without an adapter
        // position, such as ones being removed, get none either.
        if (divider == null || position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            outRect.setEmpty();
            return;
        }
        // At least 1 pixel, so a drawable with no intrinsic height still shows.
        outRect.set(0, 0, 0, Math.max(divider.getIntrinsicHeight(), 1));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = Math.max(divider.getIntrinsicHeight(), 1);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // Starts below the row's bottom margin, where the offset reserved by getItemOffsets
            // begins.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + height);
            divider.draw(canvas);
        }
    }
}

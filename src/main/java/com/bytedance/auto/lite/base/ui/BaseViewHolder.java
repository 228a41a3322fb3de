/*
 * A ViewHolder whose subclasses override bindView to show an item, and call setClickableView to
 * route debounced clicks to onClick, which forwards the adapter position to the listener.
 */
package com.bytedance.auto.lite.base.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.util.AndroidExtKt;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Stays null with the one-argument constructor, in which case clicks are ignored.
     */
    private OnItemViewClickListener listener;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(T t) {

    }

    public BaseViewHolder(@NonNull View itemView, OnItemViewClickListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        // NO_POSITION is returned while the holder is not bound to an adapter position, such as
        // after removal, so such clicks are dropped.
        if (position != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemClick(v, position);
        }
    }

    protected void setClickableView(View view) {
        // Passes this holder as the handler with a 500 interval, so debounced clicks reach
        // onClick.
        AndroidExtKt.setDebounceOnClickListener(view, 500, this);
    }

}

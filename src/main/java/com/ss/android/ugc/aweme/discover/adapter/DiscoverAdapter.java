/*
 * Presents another RecyclerView adapter as its own. Every item callback and lifecycle call is
 * forwarded to wrappedAdapter. An observer registered on wrappedAdapter re-announces each change
 * it reports, so a RecyclerView holding only this wrapper stays in step with the real data.
 */
package com.ss.android.ugc.aweme.discover.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter that shows another adapter's items unchanged; callers reach the real adapter through
 * wrappedAdapter. Changes the wrapped adapter announces are passed on.
 */
public class DiscoverAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final RecyclerView.Adapter<VH> wrappedAdapter;

    public DiscoverAdapter(RecyclerView.Adapter<VH> wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        // Copies the wrapped adapter's stable-id setting, and getItemId below answers with the
        // wrapped adapter's ids. The call sits in the constructor because RecyclerView rejects it
        // once an adapter has observers.
        setHasStableIds(wrappedAdapter.hasStableIds());
        // The wrapped adapter holds this observer from now on. Positions pass through unchanged
        // because the wrapper adds and hides no rows.
        wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                // A range move is passed on as one single-item move per item, each offset by i:
                // from 2 to 5 with count 2 gives the moves 2→5 and 3→6.
                for (int i = 0; i < count; i++) {
                    notifyItemMoved(from + i, to + i);
                }
            }
        });
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        wrappedAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(VH holder) {
        wrappedAdapter.onViewRecycled(holder);
    }

    /**
     * Forwarded so the wrapped adapter still learns which RecyclerView shows its rows, even though
     * only the wrapper is set on it.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }
}

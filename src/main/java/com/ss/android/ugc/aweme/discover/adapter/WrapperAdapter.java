package com.ss.android.ugc.aweme.discover.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The wrapper a comment list sets on its RecyclerView, so presenters find the comment adapter
 * through DiscoverAdapter.wrappedAdapter.
 */
public class WrapperAdapter<VH extends RecyclerView.ViewHolder> extends DiscoverAdapter<VH> {
    public WrapperAdapter(RecyclerView.Adapter<VH> wrappedAdapter) {
        super(wrappedAdapter);
    }
}

package com.ss.android.ugc.aweme.discover.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.discover.ui.SearchSugContract;

/**
 * A row of the search box's suggestion list; it reports to the list's callback.
 */
public class SearchSugViewHolder extends RecyclerView.ViewHolder {
    final SearchSugContract.Callback callback;

    public SearchSugViewHolder(View itemView, SearchSugContract.Callback callback) {
        super(itemView);
        this.callback = callback;
    }
}

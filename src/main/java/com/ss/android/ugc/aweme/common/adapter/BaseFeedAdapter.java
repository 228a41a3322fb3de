package com.ss.android.ugc.aweme.common.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/**
 * A feed adapter of awemes: finds an aweme by its id, appends and refreshes pages; subclasses
 * create and bind the cells (createItemViewHolder, bindItemViewHolder).
 */
public abstract class BaseFeedAdapter extends FeedAdapter<Aweme> {
    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    /** The position of the aweme with this id, or -1. */
    public int getPositionByAid(String aid) {
        if (TextUtils.isEmpty(aid) || this.items == null) {
            return -1;
        }
        for (int i = 0; i < this.items.size(); i++) {
            Aweme aweme = this.items.get(i);
            if (aweme != null && TextUtils.equals(aid, aweme.getAid())) {
                return i;
            }
        }
        return -1;
    }

    public void appendData(List<Aweme> data) {
        addData(data);
    }

    /** Replaces the list with a refreshed first page. */
    public void refreshData(List<Aweme> data) {
        setData(data);
    }
}

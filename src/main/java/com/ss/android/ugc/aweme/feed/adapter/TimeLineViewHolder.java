package com.ss.android.ugc.aweme.feed.adapter;

import android.view.View;

import com.ss.android.ugc.aweme.callback.AwemeItemClickListener;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * One cell of a video grid (the search result grid, item_timeline): it holds the video bound to it
 * and tells the click listener when the cell is tapped, with the list's page type as event type.
 * A cell becomes unavailable when released (its view recycled) until it is set active again.
 */
public class TimeLineViewHolder extends AbstractFeedHolder {
    private final String pageType;
    private final AwemeItemClickListener clickListener;
    private boolean available = true;

    public TimeLineViewHolder(View view, String pageType, AwemeItemClickListener clickListener) {
        super(view);
        this.pageType = pageType;
        this.clickListener = clickListener;
        view.setOnClickListener(v -> {
            if (this.clickListener != null && aweme != null) {
                this.clickListener.onItemClick(v, aweme, this.pageType);
            }
        });
    }

    /** Binds the cell to a video; visible tells whether its list is shown to the user now. */
    public void bind(Aweme aweme, int position, boolean visible) {
        this.aweme = aweme;
        setActive(visible);
    }

    @Override
    public void setScrollProgress(float progress) {
        // A grid cell does not change with the scroll position.
    }

    @Override
    public void setActive(boolean active) {
        if (active) {
            this.available = true;
        }
    }

    /** The page type of the list the cell belongs to (the show event's value). */
    @Override
    public String getTypeName() {
        return pageType;
    }

    @Override
    public boolean isAvailable() {
        return available && aweme != null;
    }

    @Override
    public void release() {
        this.available = false;
    }
}

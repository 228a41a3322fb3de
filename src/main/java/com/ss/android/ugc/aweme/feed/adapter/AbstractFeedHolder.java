/*
 * Base for feed list cells: it keeps the item view's context and the bound video, and leaves
 * scroll progress, active state, type name, availability and release to subclasses.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.content.Context;
import android.view.View;

import com.ss.android.ugc.aweme.common.adapter.BaseViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;

public abstract class AbstractFeedHolder extends BaseViewHolder {
    protected Context context;
    /** The video the cell shows; set when it is bound. */
    public Aweme aweme;

    public AbstractFeedHolder(View view) {
        super(view);
        // Cached once when the holder is built.
        this.context = view.getContext();
    }

    public abstract void setScrollProgress(float progress);

    public abstract void setActive(boolean active);

    public abstract String getTypeName();

    public abstract boolean isAvailable();

    public abstract void release();
}

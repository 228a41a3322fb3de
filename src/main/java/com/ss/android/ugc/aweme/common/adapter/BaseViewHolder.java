package com.ss.android.ugc.aweme.common.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The base of the SDK's list item holders.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}

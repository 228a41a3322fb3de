package com.ss.android.ugc.aweme.common.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The base of the SDK's list item holders.
 */
public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
    public BaseViewHolder2(View itemView) {
        super(itemView);
    }
}

/*
 * Single-method callback that performs an action on one RecyclerView view holder.
 */
package com.ss.android.ugc.aweme.common.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderAction<T extends RecyclerView.ViewHolder> {
    void accept(T holder);
}

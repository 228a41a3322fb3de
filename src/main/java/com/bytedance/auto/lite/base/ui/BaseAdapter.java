/*
 * Base RecyclerView adapter that keeps items in one list, reports its size as the item count, and
 * hands the item at each position to BaseViewHolder.bindView. setContentList either replaces or
 * appends, and only triggers a refresh when asked.
 */
package com.bytedance.auto.lite.base.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    protected final ArrayList<T> mContentList = new ArrayList<>();
    protected OnItemViewClickListener listener;

    public List<T> getContentList() {
        return mContentList;
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    public void setContentList(List<T> list) {
        setContentList(list, false);
    }

    public void setOnItemClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        holder.bindView(mContentList.get(position));
    }

    public void setContentList(List<T> list, boolean isAppend) {
        setContentList(list, isAppend, false);
    }

    public void setContentList(List<T> list, boolean isAppend, boolean isNotify) {
        // A null or empty list is ignored entirely, so this cannot clear the adapter and the
        // existing items stay. With items [a,b], passing [c] and isAppend true gives [a,b,c]; with
        // isAppend false it gives [c].
        if (list != null && !list.isEmpty()) {
            if (!isAppend) {
                mContentList.clear();
            }
            mContentList.addAll(list);
            // The one- and two-argument overloads pass false, so callers that use them must notify
            // the adapter themselves.
            if (isNotify) {
                notifyDataSetChanged();
            }
        }
    }
}

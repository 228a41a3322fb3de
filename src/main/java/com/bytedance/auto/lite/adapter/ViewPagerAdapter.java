/*
 * Feeds a pager with a repeating sequence built from one list of either `DouYinItem`s or `Content`
 * items. The item count is fixed at 10000 whenever the list is non-empty, and positions wrap by
 * modulo onto the real list. The view type comes from the first element alone, so the whole list
 * is shown with one holder type.
 */
package com.bytedance.auto.lite.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.R;
import com.bytedance.auto.lite.base.ui.BaseViewHolder;
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener;
import com.bytedance.auto.lite.dataentity.douyin.DouYinItem;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private final List<T> list = new ArrayList<>();
    private OnItemViewClickListener onItemViewClickListener;

    public List<T> getContentList() {
        return list;
    }

    @Override
    public int getItemCount() {
        // Any non-empty list reports 10000 positions so the pager can keep scrolling; an empty
        // list reports 0.
        return list.size() == 0 ? 0 : 10000;
    }

    @Override
    public int getItemViewType(int position) {
        if (list.isEmpty()) {
            return 0;
        }
        // Every position gets the type of element 0. A `DouYinItem` maps to 0 and a
        // `DouYinHolder`; anything else maps to 1 and a `ShortVideoViewHolder`, which casts to
        // `Content`.
        T t = list.get(0);
        return t instanceof DouYinItem ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        // Wraps the position onto the real list. For example, with 3 items, position 7 binds item
        // 1 and position 9999 binds item 0.
        holder.bindView(list.get(position % list.size()));
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_douyin_viewpager, parent, false);
            return new DouYinHolder<>(view, onItemViewClickListener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_viewpager, parent, false);
            return new ShortVideoViewHolder<>(view, onItemViewClickListener);
        }
    }

    /**
     * Replaces the contents without notifying the adapter, so the caller must refresh the pager
     * afterwards.
     */
    public void setData(List<T> data) {
        this.list.clear();
        this.list.addAll(data);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }
}

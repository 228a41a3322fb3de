package com.ss.android.ugc.aweme.discover.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class ItemCachePagerAdapter<T> extends PagerAdapter {
    protected T currentItem;
    protected SparseArray<T> items = new SparseArray<>();

    protected abstract T createItemView(ViewGroup viewGroup, int position);

    protected abstract T newItem(int position);

    public boolean hasItem(int position) {
        // This is false both when the position was never stored and when it holds null.
        return this.items.get(position) != null;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // ViewPager may call this many times for the same position. Each call records the item
        // passed in as object.
        this.currentItem = (T) object;
    }
}

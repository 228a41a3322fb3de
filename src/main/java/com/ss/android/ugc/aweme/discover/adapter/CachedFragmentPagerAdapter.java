/*
 * Supplies a fixed number of fragment pages, each built on demand by the subclass's
 * createFragment. Every fragment that instantiateItem returns is recorded under its position in
 * the fragments map. createItem rejects a null fragment with an exception that names the position,
 * and notifyDataSetChanged empties the map before the base adapter refreshes.
 */
package com.ss.android.ugc.aweme.discover.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public abstract class CachedFragmentPagerAdapter<T extends Fragment> extends BaseFragmentPagerAdapter {
    /**
     * Keyed by page position. It holds only the pages instantiated since the last
     * notifyDataSetChanged, in the order they were first put.
     */
    public HashMap<Integer, T> fragments;
    private int pageCount;

    protected abstract Fragment createFragment(int position);

    public CachedFragmentPagerAdapter(FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager);
        this.pageCount = pageCount;
        this.fragments = new LinkedHashMap();
    }

    @Override // com.ss.android.ugc.aweme.discover.adapter.BaseFragmentPagerAdapter
    protected final Object createItem(int position) {
        Fragment fragment = createFragment(position);
        if (fragment != null) {
            return fragment;
        }
        // Thrown for any position where createFragment returns null, so a position the subclass
        // does not cover fails at once.
        throw new UnsupportedOperationException("createFragment(position=" + position + " 没有返回Fragment实例),检查代码确保createFragment方法覆盖所有position");
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.pageCount;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(ViewGroup container, int position) {
        T t = (T) super.instantiateItem(container, position);
        this.fragments.put(position, t);
        return t;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void notifyDataSetChanged() {
        HashMap<Integer, T> hashMap = this.fragments;
        if (hashMap != null) {
            hashMap.clear();
        }
        super.notifyDataSetChanged();
    }
}

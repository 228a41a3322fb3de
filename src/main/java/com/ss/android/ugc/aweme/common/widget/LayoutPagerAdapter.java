/*
 * Adapts an array of layout resource ids to a PagerAdapter: a page is inflated when the pager asks
 * for it and removed when the pager drops it.
 */
package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager whose pages are layouts: page i is the inflated layout layoutIds[i].
 */
public class LayoutPagerAdapter extends PagerAdapter {
    private final Context context;
    private final int[] layoutIds;

    public LayoutPagerAdapter(Context context, int[] layoutIds) {
        this.context = context;
        this.layoutIds = layoutIds;
    }

    @Override
    public int getCount() {
        return this.layoutIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated without attaching, so the container still supplies its layout
        // params, and then added. The view is its own key, which isViewFromObject matches by
        // identity.
        View page = LayoutInflater.from(this.context).inflate(this.layoutIds[position], container, false);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

/*
 * Keeps one pool of discarded page views per view type and hands them back when the pager needs a
 * page of that type. Subclasses give the type for a position and for an existing view. createView
 * builds or rebinds the view, and receives null when the pool for that type is empty.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ss.android.ugc.aweme.framework.a.ErrorHandler;

import java.util.LinkedList;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected final int viewTypeCount;
    /**
     * The array index is the view type; each list holds views removed from the pager.
     */
    protected final LinkedList<View>[] recycledViews;

    public RecyclingPagerAdapter(final Context context, final LayoutInflater inflater, final int viewTypeCount) {
        this.inflater = inflater;
        this.context = context;
        this.viewTypeCount = viewTypeCount;
        final LinkedList<View>[] recycledViews = new LinkedList[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            recycledViews[i] = new LinkedList<>();
        }
        this.recycledViews = recycledViews;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        if (object == null) return;
        final View view = (View) object;
        // A failure to detach is reported but does not stop the view from being pooled.
        try {
            container.removeView(view);
        } catch (Exception e) {
            ErrorHandler.handleException("", e);
        }
        final int type = getItemViewType(view);
        recycledViews[type].add(view);
        onItemRecycled(view);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        int type = getItemType(position);
        // An out-of-range type is reported and replaced by 0, so the pool lookup cannot go out of
        // bounds.
        if (type < 0 || type >= viewTypeCount) {
            ErrorHandler.handleException("", new Exception("getItemViewType must return a number which is form 0 to " + (viewTypeCount - 1)));
            type = 0;
        }

        View view = null;
        final LinkedList<View> recycled = recycledViews[type];
        if (!recycled.isEmpty()) {
            view = recycled.removeFirst();
        }
        view = createView(position, view, container);
        // A view that still has a parent is detached first, since addView throws when the child
        // already has one.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    protected abstract int getItemViewType(View view);

    protected abstract View createView(final int position, final View convertView, final ViewGroup container);

    protected abstract int getItemType(final int position);

    public void onItemRecycled(final View view) {
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // The view itself is the page key, matched by identity.
        return view == object;
    }
}

/*
 * Reverses page order in right-to-left layouts by wrapping the caller's adapter in
 * ReversingAdapter. The public position methods translate between the caller's order and the
 * pager's internal order, so callers never see reversed indices. convert applies count - 1 -
 * position only while the wrapper is installed, and getAdapter hands back the caller's own
 * adapter. The layout direction is read only when setAdapter runs, so a later direction change
 * does not rewrap the adapter.
 */
package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that lays its pages out right to left in a right-to-left layout: the adapter's
 * page 0 is the rightmost page. Callers keep using the adapter's positions (setCurrentItem,
 * getCurrentItem); in a left-to-right layout it is a plain ViewPager.
 */
public class RtlViewPager extends ViewPager {
    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Reversal is its own inverse, so one mapping serves both directions: with 5 pages, caller
     * position 1 becomes internal 3, and internal 3 comes back as 1.
     */
    private int convert(int position) {
        PagerAdapter adapter = super.getAdapter();
        if (adapter instanceof ReversingAdapter) {
            return adapter.getCount() - 1 - position;
        }
        return position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter != null && isRtl() ? new ReversingAdapter(adapter) : adapter);
        if (adapter != null && isRtl()) {
            // Opens on the rightmost internal page, which is the caller's page 0; with 4 pages,
            // convert(0) is 3. super is called directly so the index is not converted a second
            // time.
            super.setCurrentItem(convert(0), false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        // Unwraps the adapter so callers get back the one they passed in, never the private
        // wrapper.
        return adapter instanceof ReversingAdapter ? ((ReversingAdapter) adapter).delegate : adapter;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(convert(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(convert(item), smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        // Converts the internal index back to the caller's order.
        return convert(super.getCurrentItem());
    }

    /** Shows the delegate's pages in reverse order. */
    private static final class ReversingAdapter extends PagerAdapter {
        final PagerAdapter delegate;
        /**
         * Remembers the delegate position of each live item. getItemPosition uses it to recompute
         * the reversed index when the delegate reports POSITION_UNCHANGED. The same delegate
         * position lands on a different reversed index once the count changes.
         */
        private final Map<Object, Integer> positions = new HashMap<>();

        ReversingAdapter(PagerAdapter delegate) {
            this.delegate = delegate;
            // Relays the delegate's data changes to the wrapper, because ViewPager observes only
            // the wrapper and would otherwise not re-query positions.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Reads the delegate's current count each time: delegate position 0 maps to 2 with 3
         * pages, and to 4 after the adapter grows to 5.
         */
        private int reverse(int position) {
            return this.delegate.getCount() - 1 - position;
        }

        @Override
        public int getCount() {
            return this.delegate.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int delegatePosition = reverse(position);
            Object item = this.delegate.instantiateItem(container, delegatePosition);
            positions.put(item, delegatePosition);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            positions.remove(object);
            this.delegate.destroyItem(container, reverse(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            this.delegate.setPrimaryItem(container, reverse(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            this.delegate.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            this.delegate.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return this.delegate.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            int position = this.delegate.getItemPosition(object);
            // Unchanged in the delegate's order can still mean a new reversed index after the
            // count changed, so the stored delegate position is reversed against the current
            // count. Items that instantiateItem never recorded keep POSITION_UNCHANGED.
            if (position == POSITION_UNCHANGED) {
                Integer known = positions.get(object);
                return known != null ? reverse(known) : position;
            }
            // POSITION_NONE and other negative codes pass through unreversed, while a real new
            // position is stored and then reversed.
            if (position >= 0) {
                positions.put(object, position);
            }
            return position >= 0 ? reverse(position) : position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.delegate.getPageTitle(reverse(position));
        }
    }
}

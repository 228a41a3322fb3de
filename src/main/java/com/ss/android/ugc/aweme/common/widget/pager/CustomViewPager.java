package com.ss.android.ugc.aweme.common.widget.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that takes its own page listeners (ViewPagerListener) and can keep one page from
 * being reached by a drag (setDisabledPageByDrag; -1 allows every page). The page can still be
 * shown with setCurrentItem, e.g. from a tab click.
 */
public class CustomViewPager extends ViewPager {
    /** Told of page changes, as ViewPager.OnPageChangeListener. */
    public interface ViewPagerListener {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }

    private int disabledPageByDrag = -1;
    private float downX;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPageChangeListener(final ViewPagerListener listener) {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    public void setDisabledPageByDrag(int page) {
        this.disabledPageByDrag = page;
    }

    /** True when the drag in ev heads for the disabled page. */
    private boolean dragsToDisabledPage(MotionEvent ev) {
        if (this.disabledPageByDrag < 0) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.downX = ev.getX();
            return false;
        }
        float dx = ev.getX() - this.downX;
        if (dx == 0) {
            return false;
        }
        int target = dx < 0 ? getCurrentItem() + 1 : getCurrentItem() - 1;
        return target == this.disabledPageByDrag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragsToDisabledPage(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragsToDisabledPage(ev)) {
            // Ends any drag begun before the direction was known, settling back on the page.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(ev);
    }
}

/*
 * View pager that passes page changes straight to its base class and refuses any change to the
 * offscreen page limit.
 */
package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ss.android.ugc.aweme.common.widget.viewpager.BaseViewPager;

public class FlippableViewPager extends BaseViewPager {
    public FlippableViewPager(Context context) {
        super(context);
    }

    public FlippableViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        // Any call throws, whatever the value, so callers must never set an offscreen limit.
        throw new UnsupportedOperationException();
    }
}

package com.ss.android.ugc.aweme.common.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The SDK's common ViewPager base; the pagers of the feed and profile screens extend it.
 */
public class BaseViewPager extends com.ss.android.ugc.aweme.common.widget.pager.CustomViewPager {
    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

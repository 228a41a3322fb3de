package com.ss.android.ugc.aweme.common.widget;

import com.ss.android.ugc.aweme.common.widget.pager.CustomViewPager;

/**
 * Keeps a tab strip on the pager's page: a page selected by a swipe selects its tab.
 */
public class TabLayoutPageListener implements CustomViewPager.ViewPagerListener {
    private final CarplayTabLayout tabLayout;

    public TabLayoutPageListener(CarplayTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageSelected(int position) {
        this.tabLayout.selectTabAt(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

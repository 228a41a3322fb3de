package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.common.utility.Logger;
import com.google.android.material.tabs.TabLayout;
import com.ss.android.ugc.aweme.setting.type.CarplayTabInfo;

import java.util.List;

/**
 * The feed's tab strip: one tab per CarplayTabInfo (its title shown, the info kept as the tab's
 * tag). A tab the user taps goes to the click listener first (isCurrent when it was already
 * selected); unless the listener returns true, the pager then shows that tab's page. Tabs
 * selected from code or by the pager (selectTab, selectTabAt) do not reach the click listener.
 */
public class CarplayTabLayout extends TabLayout {
    /** Told of a tab tap; returning true keeps the pager where it is. */
    public interface OnTabClickListener {
        boolean onTabClick(int position, boolean isCurrent);
    }

    public final String logTag = "CarplayTabLayout";
    public TabLayout.Tab selectedTab;
    private OnTabClickListener tabClickListener;
    private ViewPager viewPager;
    private boolean selectingFromCode;

    public CarplayTabLayout(Context context) {
        this(context, null);
    }

    public CarplayTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                selectedTab = tab;
                if (!selectingFromCode) {
                    onTabClicked(tab, false);
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
                selectedTab = tab;
                if (!selectingFromCode) {
                    onTabClicked(tab, true);
                }
            }
        });
    }

    private void onTabClicked(Tab tab, boolean isCurrent) {
        int position = tab.getPosition();
        Logger.i(this.logTag, "tab click " + position + " current " + isCurrent);
        boolean consumed = this.tabClickListener != null && this.tabClickListener.onTabClick(position, isCurrent);
        if (!consumed && this.viewPager != null && this.viewPager.getCurrentItem() != position) {
            this.viewPager.setCurrentItem(position, false);
        }
    }

    public void setTabOnClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setTabData(List<CarplayTabInfo> tabs) {
        this.selectingFromCode = true;
        try {
            removeAllTabs();
            this.selectedTab = null;
            if (tabs == null) {
                return;
            }
            Tab defaultTab = null;
            for (CarplayTabInfo info : tabs) {
                Tab tab = newTab().setText(info.getTabTitle()).setTag(info);
                addTab(tab, false);
                if (info.isDefault() && defaultTab == null) {
                    defaultTab = tab;
                }
            }
            if (defaultTab == null && getTabCount() > 0) {
                defaultTab = getTabAt(0);
            }
            if (defaultTab != null) {
                defaultTab.select();
            }
        } finally {
            this.selectingFromCode = false;
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null) {
            selectTabAt(viewPager.getCurrentItem());
        }
    }

    /** Selects the tab at position without telling the click listener. */
    public void selectTabAt(int position) {
        Tab tab = getTabAt(position);
        if (tab == null || tab.isSelected()) {
            return;
        }
        this.selectingFromCode = true;
        try {
            tab.select();
        } finally {
            this.selectingFromCode = false;
        }
    }

    /** Selects the tab of this tab def and shows its page. */
    public void selectTab(String tabDef) {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            Object tag = tab != null ? tab.getTag() : null;
            if (tag instanceof CarplayTabInfo && TextUtils.equals(((CarplayTabInfo) tag).getTabDef(), tabDef)) {
                selectTabAt(i);
                if (this.viewPager != null) {
                    this.viewPager.setCurrentItem(i, false);
                }
                return;
            }
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }
}

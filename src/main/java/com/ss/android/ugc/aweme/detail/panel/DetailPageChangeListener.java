package com.ss.android.ugc.aweme.detail.panel;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.shortvideo.event.ShortVideoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Hides the seek bar while the pager is dragged and posts an event when a page is selected.
 */
final class DetailPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final DetailFragmentPanel panel;

    DetailPageChangeListener(DetailFragmentPanel panel) {
        this.panel = panel;
    }

    @Override public final void onPageScrollStateChanged(int state) {
        // Dragging hides the seek bar and idle shows it. Settling leaves it as it is.
        if (state ==ViewPager.SCROLL_STATE_DRAGGING) {
            panel.mVideoSeekBarWidget.setVisibility(View.GONE);
        } else if (state ==ViewPager.SCROLL_STATE_IDLE) {
            panel.mVideoSeekBarWidget.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posted on every selection, carrying the panel as payload with code 2.
     */
    @Override public final void onPageSelected(int position) {
        ShortVideoEvent shortVideoEvent = new ShortVideoEvent(10);
        shortVideoEvent.payload = panel;
        shortVideoEvent.code = 2;
        EventBus.getDefault().post(shortVideoEvent);
    }
}

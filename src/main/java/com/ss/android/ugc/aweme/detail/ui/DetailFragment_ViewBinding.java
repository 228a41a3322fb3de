/*
 * Binds a DetailFragment's seven view fields out of its root view and sends back button clicks to
 * back(). On unbind it nulls those fields and removes that click listener.
 */
package com.ss.android.ugc.aweme.detail.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;
import com.ss.android.ugc.aweme.feed.ui.SlideSwitchLayout;
import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;
import com.ss.android.ugc.aweme.feed.widget.LoadMoreFrameLayout;
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget;

public class DetailFragment_ViewBinding implements Unbinder {
    private DetailFragment target;
    /**
     * Kept apart from target.mBackView so unbind can still reach the button after the target's
     * fields are nulled.
     */
    private View backView;

    public DetailFragment_ViewBinding(final DetailFragment target, View source) {
        this.target = target;
        // The description names both the field and the click method, so an error for a missing
        // back view covers both uses.
        View view = Utils.findRequiredView(source, R.id.back, "field 'mBackView' and method 'back'");
        target.mBackView = view;
        this.backView = view;
        // A debouncing listener, so a quick double tap on back calls back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.mSlideSwitchLayout = Utils.findRequiredViewAsType(source, R.id.slide_switch_layout, "field 'mSlideSwitchLayout'", SlideSwitchLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", FeedSwipeRefreshLayout.class);
        target.mLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'mLayout'");
        target.mVideoSeekBarWidget = Utils.findRequiredViewAsType(source, R.id.video_progress_widget, "field 'mVideoSeekBarWidget'", VideoSeekBarWidget.class);
        target.mLoadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_layout, "field 'mLoadMoreLayout'", LoadMoreFrameLayout.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", CarStatusView.class);
    }

    @Override
    public void unbind() {
        DetailFragment target = this.target;
        // Nulling target first makes a second unbind throw instead of touching the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mBackView = null;
        target.mSlideSwitchLayout = null;
        target.mRefreshLayout = null;
        target.mLayout = null;
        target.mVideoSeekBarWidget = null;
        target.mLoadMoreLayout = null;
        target.mStatusView = null;
        // Goes through the saved view, because target.mBackView is already null at this point.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}

package com.ss.android.ugc.aweme.feed.panel;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.feed.adapter.FeedCallback;
import com.ss.android.ugc.aweme.feed.listener.Hideable;
import com.ss.android.ugc.aweme.feed.listener.UrlFilter;

/**
 * The feed panel as its hosting fragment sees it: the fragment hands it the feed's event type and
 * feed type from its arguments, its load-more callback, its hide check and its URL filter, and
 * listens to its pager.
 */
public abstract class BaseFeedPanel extends BaseFragmentPanel {
    protected String eventType;
    protected int feedType;
    protected boolean useSurfaceView;
    protected Hideable hideable;
    protected UrlFilter urlFilter;

    public final void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public final void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public final void setUseSurfaceView(boolean useSurfaceView) {
        this.useSurfaceView = useSurfaceView;
    }

    public final void setHideable(Hideable hideable) {
        this.hideable = hideable;
    }

    public final void setUrlFilter(UrlFilter urlFilter) {
        this.urlFilter = urlFilter;
    }

    public abstract void setLoadMoreListener(FeedCallback callback);

    public abstract void addPageChangeListener(ViewPager.OnPageChangeListener listener);

    /** True when a "next feed" command should load more instead of moving the pager. */
    public abstract boolean canHandleNextFeed();
}

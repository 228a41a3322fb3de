package com.ss.android.ugc.aweme.feed.ui;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.base.fragment.AwemeBaseFragment;

/**
 * The base of the feed pages (hot, follow, nearby, teen). A page knows its feed type, whether it
 * is the page the user sees (onVisibleChanged, onPageShown from the tab pager) and refreshes
 * itself when its tab is tapped again (refreshData).
 */
public abstract class FeedFragment extends AwemeBaseFragment {
    public int feedType;
    protected boolean pageVisible;

    /** Shows the refresh spinner and reloads the feed. */
    public abstract void startRefresh();

    public void refreshData() {
        if (isViewValid()) {
            startRefresh();
        }
    }

    public void onVisibleChanged(boolean visible) {
        this.pageVisible = visible;
    }

    public void onPageShown() {
        onVisibleChanged(true);
    }

    /** A shown page counts as active while it is resumed. */
    protected void refreshPageState() {
        this.mStatusActive = isResumed() && this.pageVisible;
    }

    /** The feed's views are set up: the page starts out shown when its tab is the visible one. */
    protected void onFeedViewCreated() {
        this.pageVisible = getUserVisibleHint();
    }

    /** Sets the page's first active state, as refreshPageState does on each show. */
    protected void initFeedState() {
        refreshPageState();
    }

    protected void notifyPageShown() {
        Logger.d("FeedFragment", getClass().getSimpleName() + " shown, feed type " + this.feedType);
    }
}

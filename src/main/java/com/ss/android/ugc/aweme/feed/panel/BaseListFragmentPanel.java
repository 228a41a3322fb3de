package com.ss.android.ugc.aweme.feed.panel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.common.utility.Logger;
import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.comment.AwemeEventParams;
import com.ss.android.ugc.aweme.carplay.comment.CommentDialogFragment;
import com.ss.android.ugc.aweme.profile.presenter.FollowPresenter;
import com.ss.android.ugc.aweme.profile.presenter.FollowView;
import com.ss.android.ugc.aweme.common.list.ListListener;
import com.ss.android.ugc.aweme.common.widget.VerticalViewPager;
import com.ss.android.ugc.aweme.feed.adapter.BaseFeedViewHolder;
import com.ss.android.ugc.aweme.feed.adapter.FeedCallback;
import com.ss.android.ugc.aweme.feed.adapter.FeedListAdapter;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.feed.api.FeedApi;
import com.ss.android.ugc.aweme.feed.event.DataCallback;
import com.ss.android.ugc.aweme.feed.event.FeedEvent;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment;
import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;
import com.ss.android.ugc.aweme.feed.widget.LoadMoreFrameLayout;
import com.ss.android.ugc.aweme.main.SwipeRefreshBridge;
import com.ss.android.ugc.aweme.player.PlayerController;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import bolts.Task;

/**
 * A panel showing a list of videos one per page in a vertical pager: it owns the pager, its
 * adapter, the pull-to-refresh layout, the load-more footer and the status view, tracks the
 * current page and tells subclasses when a page is selected, shown or near the end.
 */
public abstract class BaseListFragmentPanel extends BaseFeedPanel implements ListListener {
    private static final String TAG = "BaseListFragmentPanel";
    /** Plays counted for a freshly selected page: the first play. */
    public static final int DEFAULT_PLAY_COUNT = 1;

    /** Told when the user removes an item (by its id) from the list. */
    public interface DeleteListener {
        void onDelete(String aid);
    }

    protected final String pageType;
    public VerticalViewPager mViewPager;
    public FeedListAdapter adapter;
    public FeedSwipeRefreshLayout mRefreshLayout;
    public LoadMoreFrameLayout mLoadMoreLayout;
    public DmtStatusView mStatusView;
    protected SwipeRefreshBridge refreshBridge;
    protected DeleteListener deleteListener;
    protected PageHintAnimator swipeUpHint;
    protected Runnable hintRunnable;
    public int currentIndex;
    /** Set before a page change the panel makes itself, cleared when that page is selected. */
    public boolean programmaticScroll;
    protected boolean itemsChanged;
    protected boolean userVisibleHint;
    protected int playCount = DEFAULT_PLAY_COUNT;

    public BaseListFragmentPanel(String eventType, int type) {
        this.eventType = eventType;
        this.pageType = eventType;
        this.feedType = type;
    }

    public final void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager = view.findViewById(R.id.viewpager);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mLoadMoreLayout = view.findViewById(R.id.load_more_layout);
        mStatusView = view.findViewById(R.id.status_view);
        adapter = createAdapter();
        mViewPager.setAdapter(adapter);
        if (mRefreshLayout != null) {
            mRefreshLayout.setViewPager(mViewPager);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Logger.d(TAG, "page selected " + position + (programmaticScroll ? " (by the panel)" : ""));
                currentIndex = position;
                programmaticScroll = false;
                onAwemeBound(adapter.getAwemeAt(position));
                refreshVisibleItems(position);
                onPageNearEnd();
            }
        });
    }

    /**
     * The adapter of the pager; subclasses may give their own kind. Its two ints reach the item
     * holders as awemeFrom (1: the main screen's feed, whose long-press and music taps the main
     * screen takes) and pageType (this panel's feed type).
     */
    protected FeedListAdapter createAdapter() {
        return new FeedListAdapter(getContext(), LayoutInflater.from(getContext()), 3, getItemListener(),
                eventType, getFragment(), null, 1, feedType, shouldAutoPlay(), false);
    }

    /** Events from the items (follow, unfollow, ...) come to onPageEvent. */
    protected final DataCallback<FeedEvent> getItemListener() {
        return this::onPageEvent;
    }

    protected void onPageEvent(FeedEvent event) {
        Logger.d(TAG, pageType + " page event " + event.type);
        Aweme aweme = event.data instanceof Aweme ? (Aweme) event.data : null;
        if (aweme == null) {
            return;
        }
        if (event.type == 7) {
            // the item's comment button: its comments in the comment dialog
            CommentDialogFragment.showCommentDialog(getActivity(), aweme, new AwemeEventParams().setAwemeId(aweme.getAid())
                    .setAuthorId(aweme.getAuthorUid()).setEventType(eventType).setEnableComment(true));
        } else if ((event.type == 12 || event.type == 29) && aweme.getAuthor() != null) {
            // the item's follow button: 12 follows the author, 29 unfollows
            followPresenter.sendRequest(aweme.getAuthor().getUid(), event.type == 12 ? 1 : 0);
        } else if (event.type == 5 || event.type == 6) {
            // the item's like button: 5 likes, 6 unlikes; once the server took it the video and its
            // count follow, and the profile hears of it (13, by the video's id)
            int digg = event.type == 5 ? 1 : 0;
            Task.callInBackground(() -> {
                FeedApi.diggItem(aweme.getAid(), digg);
                return null;
            }).continueWith(task -> {
                if (task.isFaulted()) {
                    Logger.d(TAG, "digg " + digg + " failed: " + task.getError());
                    return null;
                }
                aweme.setUserDigg(digg);
                if (aweme.getStatistics() != null) {
                    aweme.getStatistics().setDiggCount(aweme.getStatistics().getDiggCount() + (digg == 1 ? 1 : -1));
                }
                EventBus.getDefault().post(new FeedEvent(13, aweme.getAid()));
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /** Sends the items' follow and unfollow requests; a success updates the items by that author. */
    private final FollowPresenter followPresenter = new FollowPresenter();
    {
        followPresenter.bindView(new FollowView() {
            @Override
            public void onFollowSuccess(FollowStatus followStatus) {
                onFollowStatusChanged(followStatus);
            }

            @Override
            public void onFollowError(int actionType, Exception e) {
                Logger.d(TAG, "follow " + actionType + " failed: " + e);
            }
        });
    }

    public final FeedListAdapter getmAdapter() {
        return adapter;
    }

    @Override
    public final void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    @Override
    public boolean canHandleNextFeed() {
        return adapter != null && mViewPager != null && mViewPager.getCurrentItem() >= adapter.getCount() - 1;
    }

    public final int currentPosition() {
        return mViewPager == null ? 0 : mViewPager.getCurrentItem();
    }

    /** The holder bound to the item under the pager, or null when that page is not laid out. */
    public final BaseFeedViewHolder getCurrentViewHolder() {
        if (mViewPager == null || adapter == null) {
            return null;
        }
        Aweme current = adapter.getAwemeAt(mViewPager.getCurrentItem());
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            Object tag = mViewPager.getChildAt(i).getTag();
            if (tag instanceof BaseFeedViewHolder && current != null && ((BaseFeedViewHolder) tag).getAweme() == current) {
                return (BaseFeedViewHolder) tag;
            }
        }
        return null;
    }

    public final BaseFeedViewHolder currentHolder() {
        return getCurrentViewHolder();
    }

    public final VideoViewHolder currentVideoHolder() {
        BaseFeedViewHolder holder = getCurrentViewHolder();
        return holder instanceof VideoViewHolder ? (VideoViewHolder) holder : null;
    }

    public VideoViewHolder getVideoViewHolder() {
        return currentVideoHolder();
    }

    /** This panel's page is the one the user sees. */
    public final boolean isCurrentPage() {
        return userVisibleHint && isViewValid();
    }

    public boolean isPlayEnabled() {
        return false;
    }

    public boolean shouldAutoPlay() {
        return true;
    }

    /** Voice commands drive the pager only while the fragment is shown. */
    protected boolean isVoiceControlEnabled() {
        return isFragmentActive() && userVisibleHint;
    }

    /** Item events are taken only from the page the user sees. */
    protected boolean canHandleFeedEvent() {
        return isCurrentPage();
    }

    public final void showPrevious() {
        int position = currentPosition();
        if (position > 0) {
            mViewPager.setCurrentItem(position - 1, true);
        }
    }

    public final void showNext() {
        int position = currentPosition();
        if (adapter != null && position + 1 < adapter.getCount()) {
            mViewPager.setCurrentItem(position + 1, true);
        } else {
            loadMore(true);
        }
    }

    /** Voice "play the n-th" counts from 1. */
    public final void showFeedAt(int index) {
        if (adapter != null && index >= 1 && index <= adapter.getCount()) {
            programmaticScroll = true;
            mViewPager.setCurrentItem(index - 1, false);
        }
    }

    /** Starts the current item from its beginning (the player was released). */
    public final void playCurrent() {
        BaseFeedViewHolder holder = getCurrentViewHolder();
        if (holder != null && holder.getAweme() != null) {
            PlayerController.startPlayback(holder.getAweme(), 0);
        }
    }

    /**
     * Asks the hosting fragment (the footer's load-more listener) for the next page; with
     * showLoading the footer shows its progress until the result comes.
     */
    public final void loadMore(boolean showLoading) {
        if (!(getFragment() instanceof FeedCallback)) {
            return;
        }
        if (showLoading && mLoadMoreLayout != null) {
            mLoadMoreLayout.showLoadingMore();
        }
        ((FeedCallback) getFragment()).onFeedEvent();
    }

    /**
     * Loads the list again from the top: shows the refresh spinner when asked, then lets the
     * feed fragment send its refresh (it stops the spinner itself when it cannot).
     */
    public final void refresh(boolean showRefreshing) {
        if (showRefreshing && refreshBridge != null) {
            refreshBridge.setRefreshing(true);
        }
        if (getFragment() instanceof BaseFeedListFragment) {
            ((BaseFeedListFragment<?, ?>) getFragment()).tryRefresh(showRefreshing);
        }
    }

    /** The presenter's list grew (item inserted at index): the pages show the new list. */
    @Override
    public void onItemAdded(List list, int index) {
        if (adapter != null) {
            adapter.replaceItems(list);
        }
    }

    /** The presenter's list lost the item at index: its page goes too. */
    @Override
    public void onItemRemoved(int index) {
        if (adapter != null && index >= 0 && index < adapter.items.size()) {
            adapter.items.remove(index);
            adapter.notifyDataSetChanged();
        }
    }

    public void onVisibilityChanged(boolean visible) {
        userVisibleHint = visible;
        setUserVisible(visible);
        onUserVisibilityChanged(visible);
    }

    protected void onUserVisibilityChanged(boolean visible) {
    }

    public void onFeedShown() {
        userVisibleHint = true;
    }

    protected void onAwemeBound(Aweme aweme) {
        if (aweme != null) {
            Logger.d(TAG, pageType + " bound " + aweme.getAid());
        }
    }

    protected void onPageNearEnd() {
    }

    protected void refreshVisibleItems(int position) {
    }

    public void onFollowStatusChanged(FollowStatus followStatus) {
        if (adapter != null) {
            adapter.updateFollowStatus(followStatus);
        }
        // the laid-out pages of that author show the new state at once
        for (int i = 0; mViewPager != null && i < mViewPager.getChildCount(); i++) {
            Object tag = mViewPager.getChildAt(i).getTag();
            Aweme aweme = tag instanceof VideoViewHolder ? ((VideoViewHolder) tag).aweme2 : null;
            if (aweme != null && aweme.getAuthor() != null && TextUtils.equals(aweme.getAuthor().getUid(), followStatus.getUserId())) {
                ((VideoViewHolder) tag).updateFollowStatus(followStatus.getFollowStatus());
            }
        }
    }

    /** After a follow or unfollow of the current author the item's page is shown again. */
    protected void onFollowChanged(boolean changed, String action) {
        Logger.d(TAG, action + (changed ? " done" : " cancelled"));
        BaseFeedViewHolder holder = getCurrentViewHolder();
        if (holder != null) {
            holder.setPlaying(!changed);
        }
    }

    protected void onDisFollowCanceled() {
        BaseFeedViewHolder holder = getCurrentViewHolder();
        if (holder != null) {
            holder.setPlaying(true);
        }
    }
}

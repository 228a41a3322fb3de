package com.ss.android.ugc.aweme.feed.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.StateConstants;
import com.ss.android.ugc.aweme.feed.api.FeedApi;
import com.ss.android.ugc.aweme.feed.coldboot.ColdBootModel;
import com.ss.android.ugc.aweme.feed.coldboot.FeedPresenter;
import com.ss.android.ugc.aweme.feed.event.ShowDislikeEvent;
import com.ss.android.ugc.aweme.feed.event.ShowDislikeFeedEvent;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;
import com.ss.android.ugc.aweme.player.PlayerController;
import com.ss.android.ugc.common.component.fragment.IFragmentComponent;

import bolts.Task;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A full-screen feed page: the recommend feed, or the feed type given in its arguments (7 is the
 * nearby feed). It loads the first page when its view is made, more when the user reaches the
 * end (onFeedEvent), and reloads on pull-to-refresh or a tap on its tab (startRefresh). The
 * long-press menu's "not interested", confirmed while this feed is shown, is sent to the server and
 * the item leaves the feed.
 */
public class FeedListFragment extends BaseFeedListFragment<FeedPresenter, FullFeedFragmentPanel> {
    public static final String EXTRA_FEED_TYPE = "com.ss.android.ugc.aweme.intent.extra.FEED_TYPE";
    private static final int PAGE_SIZE = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        this.feedType = arguments != null ? arguments.getInt(EXTRA_FEED_TYPE, 0) : 0;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected FullFeedFragmentPanel createPanel() {
        return new FullFeedFragmentPanel("homepage_hot", 0);
    }

    @Override
    protected FeedPresenter createPresenter() {
        return new FeedPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.string.empty_recommend_list;
    }

    @Override
    public SparseArray<IFragmentComponent> registerComponents() {
        SparseArray<IFragmentComponent> components = super.registerComponents();
        components.append(StateConstants.RetryStates.SECOND, this.panel);
        return components;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.feedPresenter.setModel(new ColdBootModel(PAGE_SIZE));
        this.feedPresenter.bindView(this.panel);
        this.feedPresenter.preloader = this.panel;
        this.feedPresenter.listener = this.panel;
        this.panel.setDeleteListener(this::accepts);
        requestFeed(1, this.feedType, 0);
    }

    /** The menu of a feed tab (recommend) closed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowDislikeFeedEvent event) {
        if (!event.show && event.confirm) {
            dislikeCurrent();
        }
    }

    /** The menu of the nearby feed closed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowDislikeEvent event) {
        if (!event.show && event.confirm) {
            dislikeCurrent();
        }
    }

    /** The shown item: the server's dislike, then the item is taken out of the feed. */
    private void dislikeCurrent() {
        Aweme aweme = isResumed() && getUserVisibleHint() && isViewValid()
                ? this.panel.getmAdapter().getAwemeAt(this.panel.currentPosition()) : null;
        if (aweme == null) {
            return;
        }
        String aid = aweme.getAid();
        Task.callInBackground(() -> {
            FeedApi.dislikeItem(aid);
            return null;
        }).continueWith(task -> {
            if (!task.isFaulted()) {
                this.panel.onAwemeDeleted(aid);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    protected boolean canLoadMore() {
        return this.feedPresenter != null && this.feedPresenter.getModel() != null
                && this.feedPresenter.getModel().hasMore();
    }

    /** The end of the loaded feed is reached: load the next page. */
    @Override
    public void onFeedEvent() {
        if (canLoadMore() && !this.feedPresenter.isLoading()) {
            requestFeed(4, this.feedType, 2);
        }
    }

    @Override
    public void startRefresh() {
        this.mRefreshLayout.setRefreshing(true);
        tryRefresh(false);
    }

    /** Reloads the first page when a refresh may proceed. */
    @Override
    public boolean tryRefresh(boolean fromPull) {
        if (!super.tryRefresh(fromPull)) {
            return false;
        }
        this.feedPresenter.setRefreshing(true);
        requestFeed(1, this.feedType, 1);
        return true;
    }

    /**
     * Loads the first page now when the view already exists (a page reused by the tab pager). A
     * page whose view is not made yet loads it in onViewCreated.
     */
    public void loadData() {
        if (isViewValid() && this.feedPresenter != null && !this.feedPresenter.isLoading()) {
            requestFeed(1, this.feedType, 0);
        }
    }

    /** Pauses the video playing in this feed (another page is opened over it). */
    public void pausePlay() {
        PlayerController.pausePlayer(true);
    }
}

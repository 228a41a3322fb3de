package com.ss.android.ugc.aweme.feed.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.StateConstants;
import com.ss.android.ugc.aweme.feed.event.FollowStatusEvent;
import com.ss.android.ugc.aweme.feed.event.ShowDisfollowEvent;
import com.ss.android.ugc.aweme.feed.listener.Toggleable;
import com.ss.android.ugc.aweme.feed.panel.FollowFeedPanel;
import com.ss.android.ugc.aweme.follow.presenter.FollowListModel;
import com.ss.android.ugc.aweme.follow.presenter.FollowPresenter;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.common.component.fragment.IFragmentComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The follow tab's feed: videos of the users the signed-in user follows. It loads the first page
 * when its view is made, the next page when the user reaches the end (onFeedEvent), and the first
 * page again on pull-to-refresh or a tap on its tab (startRefresh). It is its panel's page
 * controller: the panel shows items only while a user is signed in. The long-press menu's
 * unfollow, shown or closed while this feed is shown, goes to its panel.
 */
public class FollowFeedFragment extends BaseFeedListFragment<FollowPresenter, FollowFeedPanel> implements Toggleable {
    private static final int FEED_TYPE_FOLLOW = 1;

    @Override
    protected FollowFeedPanel createPanel() {
        return new FollowFeedPanel("homepage_follow", FEED_TYPE_FOLLOW);
    }

    @Override
    protected FollowPresenter createPresenter() {
        return new FollowPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.string.empty_follower;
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
        this.feedType = FEED_TYPE_FOLLOW;
        this.panel.pageController = this;
        this.feedPresenter.setModel(new FollowListModel());
        this.feedPresenter.bindView(this.panel);
        this.feedPresenter.feedView = this.panel;
        requestFollowFeed(1, 0);
    }

    /** The unfollow menu opened, or closed (confirm: the user chose unfollow). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowDisfollowEvent event) {
        if (isResumed() && getUserVisibleHint() && isViewValid()) {
            this.panel.onEvent(new FollowStatusEvent(event.show,
                    event.layout instanceof DisFollowAwemeLayout ? (DisFollowAwemeLayout) event.layout : null, event.confirm));
        }
    }

    /** The follow feed exists only for a signed-in user. */
    @Override
    public boolean isEnabled() {
        return UserManager.inst().isLogin();
    }

    @Override
    protected boolean canLoadMore() {
        return this.feedPresenter != null && this.feedPresenter.hasMoreData();
    }

    /** The end of the loaded feed is reached: load the next page. */
    @Override
    public void onFeedEvent() {
        if (canLoadMore() && !this.feedPresenter.isLoading()) {
            requestFollowFeed(4, 2);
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
        this.feedPresenter.refreshRequested = true;
        requestFollowFeed(2, 1);
        return true;
    }

    /** mode: 1 first page, 2 first page replacing the shown list, 4 next page (FollowListModel). */
    private void requestFollowFeed(int mode, int pullType) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            this.feedPresenter.sendRequest(mode, pullType);
        } else {
            this.mStatusView.handleError(true);
        }
    }
}

/*
 * A base for feed fragments that pair a list presenter of type T with a panel of type P. The panel
 * is built in the constructor; views are bound and the presenter is created in onViewCreated. Feed
 * requests go through requestFeed or requestFeedWithTag to the presenter, or switch the status
 * view to its error state when offline. Voice control events, visibility changes and page-shown
 * calls are forwarded to the panel, and onSaveInstanceState records the current video and playback
 * position in a fragment-scoped FeedListViewModel. Subclasses supply the panel, presenter, layout
 * resource and load-more rule.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.RefreshHandler;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;
import com.ss.android.ugc.aweme.carplay.utils.NetworkErrorViewFactory;
import com.ss.android.ugc.aweme.carplay.utils.StatusConfig;
import com.ss.android.ugc.aweme.carplay.voicecontrol.VideoControlRouter;
import com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceControlEvent;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.common.list.ListPresenter;
import com.ss.android.ugc.aweme.common.widget.loadmore.LoadMoreAdapter;
import com.ss.android.ugc.aweme.feed.AwemeManager;
import com.ss.android.ugc.aweme.feed.adapter.FeedCallback;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.feed.listener.Hideable;
import com.ss.android.ugc.aweme.feed.listener.UrlFilter;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;
import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;
import com.ss.android.ugc.aweme.feed.widget.LoadMoreFrameLayout;
import com.ss.android.ugc.aweme.main.SwipeRefreshBridge;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFeedListFragment<T extends ListPresenter, P extends FullFeedFragmentPanel> extends FeedFragment implements LoadMoreAdapter.ILoadMore, FeedCallback, Hideable, UrlFilter {
    protected RefreshHandler refreshHelper;
    @BindView(R.id.view_model_container)
    protected CarStatusView mStatusView;
    @BindView(R.id.refresh_layout)
    protected FeedSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.content_load_more_layout)
    LoadMoreFrameLayout mLoadMoreLayout;
    @BindView(R.id.content_layout)
    View mLayout;
    protected P panel;
    protected T feedPresenter;

    protected abstract boolean canLoadMore();

    protected abstract P createPanel();

    protected abstract int getLayoutRes();

    /**
     * Retry from the error view: offline it only shows a toast, online it defers to tryRefresh.
     */
    private void onRetryClick(View view) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            UIUtils.displayToast(getActivity(), R.string.network_unavailable);
        } else {
            tryRefresh(false);
        }
    }

    private void onRefresh() {
        tryRefresh(false);
    }

    /**
     * createPanel runs during construction, before subclass field initializers, so implementations
     * cannot rely on their own instance fields.
     */
    public BaseFeedListFragment() {
        this.panel = createPanel();
    }

    /**
     * A voice command reaches only the feed that is resumed and visible. "next_feed" on the last
     * item loads the next page; every other command goes to the router with this feed's panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceControlEvent event) {
        if (isResumed() && getUserVisibleHint()) {
            if (this.panel.canHandleNextFeed() && "next_feed".equals(event.getType())) {
                onFeedEvent();
            } else {
                VideoControlRouter.INSTANCE.handleEvent(event, this.panel);
            }
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        this.panel.onVisibilityChanged(visible);
    }

    @Override
    public final boolean isReady() {
        if (this.feedPresenter.isLoading()) {
            return false;
        }
        return canLoadMore();
    }

    protected void setupViews() {
        // The empty view's description comes from getLayoutRes(), and the network error view's
        // retry action calls onRetryClick.
        this.mStatusView.setBuilder(
                CarStatusView.StatusViewBuilder.create(getContext()).setEmptyView(new StatusConfig.ConfigBuilder(getContext())
                        .setDescription(getLayoutRes()).config).setErrorView(
                        NetworkErrorViewFactory.createNetworkErrorView(getContext(), view -> onRetryClick(view))));
        FeedSwipeRefreshLayout feedSwipeRefreshLayout = this.mRefreshLayout;
        // The spinner's start and end offsets are 49 dp and 113 dp converted to pixels; at a
        // density of 2.0 that is 98 and 226 px.
        int dip2Px = (int) UIUtils.dip2Px(getActivity(), 49.0f);
        int dip2Px2 = (int) UIUtils.dip2Px(getActivity(), 113.0f);
        feedSwipeRefreshLayout.setProgressViewOffset(false, dip2Px, dip2Px2);
        this.refreshHelper = new SwipeRefreshBridge(this.mRefreshLayout);
    }

    public final void refreshFeed() {
        ((FullFeedFragmentPanel) this.panel).refresh(true);
    }

    @Override
    public final void onPageShown() {
        // Runs only while the view exists: the panel is told first, then the page state is
        // refreshed and listeners are notified.
        if (isViewValid()) {
            super.onPageShown();
            this.panel.onFeedShown();
            refreshPageState();
            notifyPageShown();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The passed inflater and container are not used; the layout is looked up by the name
        // "fragment_feed" through the application's custom resources and inflated with no parent.
        return getLayoutInflater()
                .inflate(AwemeApplication.getInstance().getCustomResource("fragment_feed"), null);
    }

    @Override
    public void onDestroyView() {
        // The presenter is null if the view was destroyed before onViewCreated created it, hence
        // the check.
        super.onDestroyView();
        T t = this.feedPresenter;
        if (t != null) {
            t.release();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The ViewModel is scoped to this fragment, and hasSavedState marks that the fields were
        // written. With no current holder, aid is null and position is 0.
        FeedListViewModel viewState = new ViewModelProvider(this).get(FeedListViewModel.class);
        viewState.hasSavedState = true;
        VideoViewHolder panel = this.panel.currentVideoHolder();
        if (panel != null) {
            Aweme aweme = panel.aweme2;
            viewState.aid = aweme != null ? aweme.getAid() : null;
            viewState.position = panel.getCurrentPosition();
        } else {
            viewState.aid = null;
            viewState.position = 0;
        }
        BasePresenter basePresenter = this.feedPresenter;
        viewState.model = basePresenter != null ? basePresenter.getModel() : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come first, because setupViews and the refresh listener use the bound
        // views.
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
        this.feedPresenter = createPresenter();
        setupViews();
        this.mRefreshLayout.setOnRefreshListener(() -> onRefresh());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The panel hears the visibility change before the fragment's own state updates.
        this.panel.onVisibilityChanged(isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    protected abstract T createPresenter();

    /**
     * Sends no request itself: it returns true only when the view is valid, the network is up and
     * the presenter is idle. Offline it shows a toast, stops the refresh spinner and returns
     * false.
     */
    public boolean tryRefresh(boolean refreshing) {
        if (!isViewValid()) {
            return false;
        }
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            return !this.feedPresenter.isLoading();
        }
        UIUtils.displayToast(getActivity(), R.string.network_unavailable);
        this.refreshHelper.setRefreshing(false);
        return false;
    }

    @Override
    public final boolean accepts(String aid) {
        // Looks the aid up in AwemeManager and returns the presenter's removeItem result for that
        // aweme.
        return this.feedPresenter.removeItem(AwemeManager.getInstance().findAweme(aid));
    }

    protected final void requestFeed(int awemeCount, int relationTypeVersion, int afterRefresh) {
        requestFeedWithTag(awemeCount, relationTypeVersion, afterRefresh, null);
    }

    /**
     * A null or empty tag selects the three-argument sendRequest and any other tag the
     * four-argument one, with the counts boxed to Integer. Offline no request is sent and the
     * status view shows its error.
     */
    protected final void requestFeedWithTag(int awemeCount, int relationTypeVersion, int afterRefresh,
            String tag) {
        Logger.i("did_check", "register did listener");
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Logger.i("FeedFetchModel", "didSafeFeedRequest");
            if (TextUtils.isEmpty(tag)) {
                this.feedPresenter.sendRequest(Integer.valueOf(awemeCount), Integer.valueOf(relationTypeVersion),
                        Integer.valueOf(afterRefresh));
            } else {
                this.feedPresenter.sendRequest(Integer.valueOf(awemeCount), Integer.valueOf(relationTypeVersion),
                        Integer.valueOf(afterRefresh), tag);
            }
        } else {
            this.mStatusView.handleError(true);
        }
    }
}

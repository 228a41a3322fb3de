/*
 * Runs a paged feed for one feed type through a FeedPresenter bound to a TeenFeedPanel. The panel
 * comes from createPanel and is configured from the fragment arguments in onCreate. In
 * onViewCreated it becomes the presenter's view and preloader before the first request and its
 * listener after it, unless a ColdBootModel kept in the FeedViewModel is restored instead. Later
 * loads come from pull-to-refresh, tryRefresh, feed-fetch and voice-control events, and from
 * resumes inside a CarPlayMainActivity, each sending the current feedType. The presenter's
 * showLoading flag is shared by these paths and decides what tryRefresh does.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.apm.util.LogUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.FeedPerformanceMonitor;
import com.ss.android.ugc.aweme.base.StateConstants;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.voicecontrol.VideoControlRouter;
import com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceControlEvent;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.common.list.ListPresenter;
import com.ss.android.ugc.aweme.feed.FeedHelper;
import com.ss.android.ugc.aweme.feed.adapter.FeedCallback;
import com.ss.android.ugc.aweme.feed.coldboot.ColdBootModel;
import com.ss.android.ugc.aweme.feed.coldboot.FeedPresenter;
import com.ss.android.ugc.aweme.feed.event.FeedFetchEvent;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;
import com.ss.android.ugc.aweme.feed.panel.TeenFeedPanel;
import com.ss.android.ugc.aweme.login.LoginCallbackUtils;
import com.ss.android.ugc.common.component.fragment.IFragmentComponent;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FeedTeenFragment extends BaseFeedListFragment implements FeedCallback {
    /**
     * Feed type sent with every request and given to the panel; onCreate replaces it from the
     * FEED_TYPE argument, keeping 10 if the key is absent.
     */
    int feedType = 10;
    /**
     * Replaced in onCreate whenever a bundle exists, and a missing key then reads as false.
     */
    private boolean useSurfaceView = true;
    private boolean resumedOnce = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceControlEvent voiceControlEvent) {
        // Voice events are acted on only while this fragment is resumed and visible to the user.
        if (isResumed()) {
            if (getUserVisibleHint()) {
                // A "next_feed" command the panel says it can handle loads more items through
                // onFeedEvent; every other event, including "next_feed" when the panel cannot
                // handle it, goes to VideoControlRouter against the panel.
                if (!(this.panel.canHandleNextFeed() && "next_feed".equals(voiceControlEvent.getType()))) {
                    LogUtils.d("记录每一个VoiceControlEvent的EventBus事件  ->  ", "FeedFollowFragment5");
                    VideoControlRouter.INSTANCE.handleEvent(voiceControlEvent, this.panel);
                    return;
                }
                onFeedEvent();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedFetchEvent feedFetchEvent) {
        // Only fetch events tagged "from_full_teen" trigger a load, and only when the presenter is
        // not already loading, so repeated events do not stack requests.
        if (TextUtils.equals(feedFetchEvent.source, "from_full_teen")) {
            Logger.d("FeedTeenFragment", "FeedFetchEvent loadData()");
            if (!((FeedPresenter) this.feedPresenter).isLoading()) {
                ((FeedPresenter) this.feedPresenter).showLoading = true;
                requestFeed(2, this.feedType, 3);
            }
        }
    }

    @Override
    protected final boolean canLoadMore() {
        // More items exist only when a model, its response and that response's hasMore are all
        // present; the refresh paths use this to choose which request to send.
        if (((FeedPresenter) this.feedPresenter).getModel() != null) {
            if (((ColdBootModel) ((FeedPresenter) this.feedPresenter).getModel()).getResponse() != null && ((FeedPresenter) this.feedPresenter).getModel().getResponse().hasMore()) {
                return true;
            }
        }
        return false;
    }

    public final int getPageType() {
        return 1;
    }

    @Override
    public final SparseArray<IFragmentComponent> registerComponents() {
        SparseArray array = super.registerComponents();
        // Adds the panel to the superclass's components under the
        // StateConstants.RetryStates.SECOND key.
        array.append(StateConstants.RetryStates.SECOND, this.panel);
        return array;
    }

    @Override
    public final void startRefresh() {
        mRefreshLayout.setRefreshing(true);
        // The indicator is turned on first; tryRefresh then decides whether a request actually
        // goes out.
        tryRefresh(false);
    }

    @Override
    protected final ListPresenter createPresenter() {
        return new FeedPresenter();
    }

    @Override
    protected final FullFeedFragmentPanel createPanel() {
        return new TeenFeedPanel("homepage_adolescent", this.feedType + 0);
    }

    @Override
    protected final int getLayoutRes() {
        return R.string.empty_recommend_list;
    }

    protected final boolean loadMoreFeed() {
        ListPresenter presenter = this.feedPresenter;
        ((FeedPresenter) presenter).showLoading = true;
        // Sets showLoading, then sends 4, feedType, 2, the same arguments onFeedEvent passes to
        // requestFeed.
        return ((FeedPresenter) presenter).sendRequest(Integer.valueOf(4), Integer.valueOf(this.feedType), Integer.valueOf(2));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // Arguments take precedence; the saved-state bundle is read only when there are none.
            bundle = getArguments();
        }
        if (bundle != null) {
            this.feedType = bundle.getInt("com.ss.android.ugc.aweme.intent.extra.FEED_TYPE", 10);
            // this.panel must already exist here; the event type falls back to
            // "homepage_adolescent".
            this.panel.setEventType(bundle.getString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", "homepage_adolescent"));
            this.panel.setFeedType(this.feedType + 0);
            this.useSurfaceView = bundle.getBoolean("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE");
            this.panel.setUseSurfaceView(this.useSurfaceView);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the LoginCallbackUtils.register call made in onResume.
        LoginCallbackUtils.unregister(this);
    }

    @Override
    public final void onDestroyView() {
        // the panel, a registered component, was told by super
        super.onDestroyView();
        if (this.feedPresenter != null) {
            ((FeedPresenter) this.feedPresenter).release();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        FeedPerformanceMonitor.getInstance(getActivity()).monitorOnResumed();
        LoginCallbackUtils.register(this);
        // The first resume only marks the fragment as resumed; later ones handle a pending jump into teen mode.
        if (!(!(getActivity() instanceof CarPlayMainActivity) || !this.resumedOnce || this.feedType == 7)) {
            // Reads the launch segment, pending action and extras that the host activity holds;
            // this branch never runs for feedType 7.
            String segment = ((CarPlayMainActivity) getActivity()).launchSegment;
            String pendingAction = ((CarPlayMainActivity) getActivity()).pendingAction;
            Bundle extras = ((CarPlayMainActivity) getActivity()).launchExtras;
            Logger.d("Teen", "FeedTeenFragment feedInsertField: ".concat(String.valueOf(pendingAction)));
            // A "go_to_teen" jump with a segment empties the current list before asking for a
            // fresh feed tagged with that segment, then hands the activity's extras to FeedHelper;
            // with no segment nothing is requested.
            if (TextUtils.equals(pendingAction, "go_to_teen") && segment != null) {
                this.panel.getmAdapter().replaceItems(Collections.emptyList());
                requestFeedWithTag(1, this.feedType, 1, segment);
                FeedHelper.setExtras(extras);
            }
            return;
        }
        this.resumedOnce = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // the panel, a registered component, is told by super
        super.onViewCreated(view, bundle);
        this.panel.setLoadMoreListener(this);
        this.panel.setHideable(this);
        this.panel.setUrlFilter(this);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Pull-to-refresh asks for 1, feedType, 1 when the current response reports more
                // items, and for 2, feedType, 3 otherwise.
                if (NetworkUtils.isNetworkAvailable(FeedTeenFragment.this.getActivity())) {
                    if (FeedTeenFragment.this.canLoadMore()) {
                        FeedTeenFragment.this.requestFeed(1, FeedTeenFragment.this.feedType, 1);
                    } else {
                        FeedTeenFragment.this.requestFeed(2, FeedTeenFragment.this.feedType, 3);
                    }
                    return;
                }
                // When offline, a toast is shown and the refresh indicator is switched off, since
                // no request is sent.
                UIUtils.displayToast(FeedTeenFragment.this.getActivity(), R.string.network_unavailable);
                FeedTeenFragment.this.refreshHelper.setRefreshing(false);
            }
        });
        this.panel.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            // settledPosition holds the page just selected until scrolling rests on it, below an
            // offset of 1e-10, and then returns to -1; lastPosition only picks the swipe
            // direction.
            int settledPosition = -1;
            int lastPosition = 0;

            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == this.settledPosition && positionOffset < 1.0E-10f) {
                    this.settledPosition = -1;
                }
            }

            @Override
            public final void onPageSelected(int position) {
                // Moving to a higher index logs "slide_up" and anything else logs "slide_down", so
                // going from page 2 to page 3 logs "slide_up" and from 3 back to 2 logs
                // "slide_down".
                EventLogger.logEvent(this.lastPosition < position ? "slide_up" : "slide_down", "homepage_hot", 0L, 0L);
                this.settledPosition = position;
                this.lastPosition = position;
            }
        });
        ((FeedPresenter) this.feedPresenter).bindView(this.panel);
        ((FeedPresenter) this.feedPresenter).preloader = this.panel;
        FeedViewModel feedViewModel = new ViewModelProvider(this).get(FeedViewModel.class);
        BaseModel model;
        // A restored ColdBootModel is put back together with its extras and segment, and the view
        // is updated from it without sending any request.
        if (feedViewModel.restored && (model = feedViewModel.model) instanceof ColdBootModel) {
            ((FeedPresenter) this.feedPresenter).setModel((ColdBootModel) model);
            FeedHelper.restoreExtras(feedViewModel.extras, feedViewModel.segment);
            ((FeedPresenter) this.feedPresenter).updateView();
        } else {
            ((FeedPresenter) this.feedPresenter).setModel(new ColdBootModel(10));
            Bundle extras = null;
            // Segment and extras are taken only from a CarPlayMainActivity whose pending action is
            // "go_to_teen"; otherwise both stay null, so setExtras gets null and the first request
            // has no segment.
            String segment = ((getActivity() instanceof CarPlayMainActivity) && ((CarPlayMainActivity) getActivity()).pendingAction.equals("go_to_teen")) ? ((CarPlayMainActivity) getActivity()).launchSegment : null;
            if (getActivity() instanceof CarPlayMainActivity) {
                if (((CarPlayMainActivity) getActivity()).pendingAction.equals("go_to_teen")) {
                    extras = ((CarPlayMainActivity) getActivity()).launchExtras;
                }
            }
            FeedHelper.setExtras(extras);
            requestFeedWithTag(1, this.feedType, 0, segment);
        }
        ((FeedPresenter) this.feedPresenter).listener = this.panel;
        onFeedViewCreated();
        initFeedState();
    }

    @Override
    public final void onFeedEvent() {
        requestFeed(4, this.feedType, 2);
        Logger.d("FeedTeenFragment", "feedListType " + this.feedType);
    }

    @Override
    public final boolean tryRefresh(boolean refreshing) {
        boolean showLoading = ((FeedPresenter) this.feedPresenter).showLoading;
        // showLoading is captured before super.tryRefresh runs; if the superclass refuses and that
        // flag is false, nothing happens and false is returned.
        if (!super.tryRefresh(refreshing)) {
            if (!showLoading) {
                return false;
            }
        }
        ((FeedPresenter) this.feedPresenter).setRefreshing(refreshing);
        // With showLoading set, only the refresh indicator is turned on and true is returned; no
        // request is sent from here.
        if (showLoading) {
            this.refreshHelper.setRefreshing(true);
            return true;
        } else if (canLoadMore()) {
            return ((FeedPresenter) this.feedPresenter).sendRequest(Integer.valueOf(1), Integer.valueOf(this.feedType), Integer.valueOf(1));
        } else {
            return ((FeedPresenter) this.feedPresenter).sendRequest(Integer.valueOf(2), Integer.valueOf(this.feedType), Integer.valueOf(3));
        }
    }
}

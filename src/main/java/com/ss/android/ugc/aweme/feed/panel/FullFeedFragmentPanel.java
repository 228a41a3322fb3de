/*
 * Drives a vertically paged full-screen video feed. It turns list results into pager moves, logs
 * ad playback progress, advances after a video or ad finishes, and shows a one-time swipe-up hint.
 * onViewCreated builds the pieces the show* callbacks later rely on: preferences, refresh bridge,
 * pager listener and seek-bar listener. Player listeners are attached in onResume and detached in
 * onPause, so player events are only handled while resumed. isLoadingMore, set through setLoading,
 * decides whether new data keeps the pager position or moves it. playCount is reset on every page
 * selection and drives both ad logging and ad auto-advance.
 */
package com.ss.android.ugc.aweme.feed.panel;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.PullRefreshHelper;
import com.ss.android.ugc.aweme.base.sharedpref.ServiceManager;
import com.ss.android.ugc.aweme.carplay.main.AutoPlayManager;
import com.ss.android.ugc.aweme.carplay.main.CarPlayPredicate;
import com.ss.android.ugc.aweme.carplay.voicecontrol.VoiceControlEvent;
import com.ss.android.ugc.aweme.common.AdEventLogger;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.common.list.ListView;
import com.ss.android.ugc.aweme.common.widget.VerticalViewPager;
import com.ss.android.ugc.aweme.feed.adapter.BaseFeedViewHolder;
import com.ss.android.ugc.aweme.feed.adapter.FeedCallback;
import com.ss.android.ugc.aweme.feed.adapter.FeedListAdapter;
import com.ss.android.ugc.aweme.feed.adapter.PageObserver;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.feed.coldboot.FeedPageView;
import com.ss.android.ugc.aweme.feed.event.AwemeBoundEvent;
import com.ss.android.ugc.aweme.feed.event.CurrentAwemeChangedEvent;
import com.ss.android.ugc.aweme.feed.event.FeedChangedEvent;
import com.ss.android.ugc.aweme.feed.event.FeedEvent;
import com.ss.android.ugc.aweme.feed.event.FeedStateEvent;
import com.ss.android.ugc.aweme.feed.event.PlayNextEvent;
import com.ss.android.ugc.aweme.feed.event.SeekBarChangeEvent;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.widget.LoadMoreFrameLayout;
import com.ss.android.ugc.aweme.main.MainTabPreferences;
import com.ss.android.ugc.aweme.main.SwipeRefreshBridge;
import com.ss.android.ugc.aweme.main.event.PullRefreshEvent;
import com.ss.android.ugc.aweme.player.PlaybackFlowListener;
import com.ss.android.ugc.aweme.player.PlaybackStateListener;
import com.ss.android.ugc.aweme.player.PlayerController;
import com.ss.android.ugc.aweme.player.StateMachine;
import com.ss.android.ugc.aweme.privacy.PrivacyPolicyHelper;
import com.ss.android.ugc.aweme.shortvideo.event.ShortVideoEvent;
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List view and cold-boot page view for the feed, layered on the video-control panel; most state
 * it reads (adapter, pager, currentIndex, playCount) lives in the superclasses.
 */
public class FullFeedFragmentPanel extends VideoControlFragmentPanel implements ListView<Aweme>, FeedPageView {
    /**
     * Cleared together with pendingPage when a homepage_hot FeedStateEvent with state 1 arrives;
     * kept otherwise.
     */
    String pendingAwemeId;
    @BindView(2131427637)
    ViewGroup mLayout;
    int pendingPage;
    @BindView(2131428259)
    VideoSeekBarWidget mVideoSeekBarWidget;

    /**
     * Any change to the adapter's data removes the swipe-up hint, so a refresh or load-more never
     * leaves a stale hint on screen.
     */
    DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public final void onChanged() {
            FullFeedFragmentPanel.this.hideSwipeUpGuide();
        }
    };
    MainTabPreferences mainTabPreferences;
    /**
     * True while a load-more is running; while set, incoming data leaves the pager position alone
     * instead of moving it.
     */
    protected boolean isLoadingMore;
    private PullRefreshHelper pullRefreshHelper;
    /**
     * Non-null only while a hint exists; showSwipeUpGuide refuses to build a second one until
     * hideSwipeUpGuide clears it.
     */
    PageHintAnimator swipeUpGuide;
    /**
     * True only after a homepage_hot FeedStateEvent with state 1; any other state from that page
     * sets it back to false.
     */
    private boolean refreshFromEvent;
    /**
     * Set once and never reset, so each panel instance registers at most one privacy-agreement
     * listener.
     */
    private boolean privacyListenerAdded;
    /**
     * The four listeners are kept in fields so that onPause removes the same instances onResume
     * added.
     */
    private PlaybackStateListener playerEventListener = change -> handlePlayerEvent(change);
    private final PlaybackStateListener statusListener = change -> resetPlayerFlag(change);
    private final PlaybackFlowListener visibilityListener = change -> onPlayerStateChange(change);
    private final PlaybackFlowListener lifecycleListener = change -> handleNavigationEvent(change);

    @Override
    protected final void onAwemeBound(Aweme aweme) {
        // The bound event is posted before the finish log, and only raw ads get that log; a null
        // aweme still produces the event.
        super.onAwemeBound(aweme);
        EventBus.getDefault().post(new AwemeBoundEvent(aweme));
        if (aweme != null && aweme.isRawAd()) {
            AdEventLogger.logFinishEvent(getContext(), aweme);
        }
    }

    /**
     * Advances only when auto-play is on. With voice control on, a next_feed event is posted and
     * the pager is left for its handler; otherwise the pager scrolls one item down with animation.
     */
    private void playNextItem() {
        if (AutoPlayManager.isAutoPlayEnabled()) {
            if (isVoiceControlEnabled()) {
                VoiceControlEvent voiceControlEvent = new VoiceControlEvent();
                voiceControlEvent.setType("next_feed");
                EventBus.getDefault().post(voiceControlEvent);
                return;
            }
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        }
    }

    private boolean isHomepageHot() {
        return TextUtils.equals(this.pageType, "homepage_hot");
    }

    /**
     * Shows the hint only when the first guide flag reads false, the second reads true and no hint
     * exists yet. If the stub can't be found, nothing is shown or logged. The animator is posted
     * to run 5000 ms later, so the hint appears after five seconds unless hideSwipeUpGuide cancels
     * it first.
     */
    private void showSwipeUpGuide() {
        if (!this.mainTabPreferences.shouldShowSwipeUpGuide1(false) && this.mainTabPreferences.shouldShowSwipeUpGuide2(true) && this.swipeUpGuide == null) {
            ViewStub viewStub = (ViewStub) this.mLayout.findViewById(R.id.stub_iv_swipe_up);
            if (viewStub != null) {
                this.swipeUpGuide = new PageHintAnimator(this.mViewPager, viewStub);
                JSONObject params = new JSONObject();
                try {
                    params.put("is_new_type", 1);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                EventLogger.onEvent(MobClick.obtain().setEventName("slide_guide").setLabelName("homepage_hot").setJsonObject(params));
                PageHintAnimator pageHintAnimator = this.swipeUpGuide;
                pageHintAnimator.handler.postDelayed(pageHintAnimator, 5000L);
            }
        }
    }

    @Override
    public final void onFeedShown() {
        super.onFeedShown();
        // Reports the item under the current pager position, then resumes every page observer;
        // onVisibilityChanged is the matching pause.
        if (!(this.adapter == null || this.mViewPager == null)) {
            EventBus.getDefault().post(new AwemeBoundEvent(this.adapter.getAwemeAt(this.mViewPager.getCurrentItem())));
        }
        getActivity();
        for (PageObserver observer : getObservers()) {
            observer.onPageResume();
        }
    }

    public final void setLoadMoreListener(FeedCallback callback) {
        if (this.mLoadMoreLayout != null) {
            this.mLoadMoreLayout.setLoadMoreListener(callback);
        }
    }

    @Override
    public final void showLoading() {
        // The full-screen loader only appears when the list is empty; with items already shown a
        // load is silent here.
        if (isFragmentActive() && this.adapter.getCount() == 0) {
            this.refreshBridge.setRefreshing(false);
            this.mStatusView.setVisibility(View.VISIBLE);
            this.mStatusView.showLoading();
        }
    }

    @Override
    public final void showLoadMoreError(Exception exc) {
        if (isFragmentActive()) {
            this.mLoadMoreLayout.setReadyToLoad();
        }
    }

    @Override
    public final void showRefreshing() {
        // Despite its name this shows the load-more footer spinner, and skips it while a load-more
        // is already flagged.
        if (isFragmentActive() && !this.isLoadingMore) {
            this.mLoadMoreLayout.showLoadingMore();
        }
    }

    /**
     * Identity here; subclasses may override it to reshape the list before showData hands it to
     * the adapter.
     */
    protected List<Aweme> transformList(List<Aweme> list) {
        return list;
    }

    @Override
    public final boolean shouldAutoPlay() {
        return false;
    }

    @Override
    public final void showEmpty() {
        // Clears the adapter and resets the seek bar, so the empty state never shows a stale
        // progress bar.
        if (isFragmentActive()) {
            this.refreshBridge.setRefreshing(false);
            this.mStatusView.setVisibility(View.VISIBLE);
            this.mStatusView.showEmpty();
            this.adapter.replaceItems(Collections.emptyList());
            this.mVideoSeekBarWidget.reset();
        }
    }

    @Override
    public final void showMoreData(List<Aweme> list, boolean hasMore) {
        if (isFragmentActive()) {
            this.refreshBridge.setRefreshing(false);
            // Items are replaced when hasMore is set or a load-more is running.
            if (hasMore || this.isLoadingMore) {
                // True only for a load-more that returned a non-empty list of a new size. Example:
                // 10 items shown, load-more returns 15, so itemsChanged is true; a refresh of 15
                // gives false because isLoadingMore is off.
                this.itemsChanged = this.isLoadingMore && !CollectionUtils.isEmpty(list) && this.adapter.getCount() != list.size();
                this.adapter.replaceItems(list);
                if (!this.isLoadingMore) {
                    // Posted so the reset to item 0 runs after the pager has seen the replaced
                    // items; currentIndex and programmaticScroll are set first so the scroll is
                    // treated as code-driven.
                    this.mViewPager.post(new Runnable() {
                        @Override
                        public final void run() {
                            BaseListFragmentPanel panel = FullFeedFragmentPanel.this;
                            VerticalViewPager viewPager = panel.mViewPager;
                            if (viewPager != null) {
                                panel.currentIndex = 0;
                                panel.programmaticScroll = true;
                                viewPager.setCurrentItem(0, false);
                            }
                        }
                    });
                }
            } else if (userVisibleHint && getActivity() != null && ((CarPlayPredicate) getActivity()).isReady()) {
                // No more items and not loading: after the toast, an item beyond index 1 jumps to
                // the top at once, while index 0 or 1 scrolls there smoothly. Example: at 5 it
                // jumps, at 1 it slides.
                UIUtils.displayToast(getActivity(), R.string.cur_no_more);
                if (this.mViewPager.getCurrentItem() > 1) {
                    this.mViewPager.setCurrentItem(0, false);
                    return;
                } else {
                    this.mViewPager.setCurrentItemWithDefaultVelocity(0);
                    return;
                }
            }
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Runs for both directions of visible: pending hints are dropped and observers paused.
        if (this.swipeUpHint != null) {
            // The delayed hint runnable is removed from the pager queue as well, or it could still
            // fire after cancel.
            this.swipeUpHint.cancel();
            this.mViewPager.removeCallbacks(this.hintRunnable);
        }
        hideSwipeUpGuide();
        for (PageObserver observer : getObservers()) {
            observer.onPagePause();
        }
    }

    @Override
    protected final void onPageNearEnd() {
        // Fires only when the current index is exactly three before the last. Example: 20 items,
        // index 17. Indices past that point skip it.
        if (this.currentIndex == this.adapter.getCount() - 3 && this.hideable != null) {
            this.hideable.isReady();
        }
    }

    @Override
    protected final void refreshVisibleItems(int position) {
        FeedListAdapter feedAdapter;
        BaseFeedViewHolder baseFeedViewHolder;
        // Only the homepage_hot page does this. The position must lie within the adapter count,
        // and holders are matched to the item by reference, not equals; each matching child holder
        // gets onShow.
        if (isHomepageHot() && (feedAdapter = this.adapter) != null && this.mViewPager != null && position >= 0 && position < feedAdapter.getCount()) {
            int childCount = this.mViewPager.getChildCount();
            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                baseFeedViewHolder = (BaseFeedViewHolder) this.mViewPager.getChildAt(childIndex).getTag();
                if (baseFeedViewHolder != null && baseFeedViewHolder.getAweme() == this.adapter.getAwemeAt(position)) {
                    baseFeedViewHolder.onShow();
                }
            }
        }
    }

    @Override
    public final VideoViewHolder getVideoViewHolder() {
        return currentVideoHolder();
    }

    @Override
    public void onDestroyView() {
        // Before teardown, a playing ad video logs a raw-ad event with the seek bar's duration and
        // the play count. Unregistering the observer here matches the register in onViewCreated.
        if (!(currentVideoHolder() == null || !currentVideoHolder().isAdVideo() || currentVideoHolder().aweme2.getVideo() == null)) {
            AdEventLogger.logRawAdEvent(getContext(), getCurrentViewHolder().getAweme(), this.mVideoSeekBarWidget.getMVideoDuration(), this.playCount);
        }
        this.adapter.unregisterDataSetObserver(this.adapterObserver);
        hideSwipeUpGuide();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayNextEvent playNextEvent) {
        if (AutoPlayManager.isAutoPlayEnabled()) {
            // Unlike playNextItem this ignores voice control and always moves the pager when
            // auto-play is on.
            this.mViewPager.setCurrentItem(this.mViewPager.getCurrentItem() + 1, true);
        }
    }

    private void onPlayerStateChange(StateMachine.Transition.Valid change) {
        // Forwards player transitions to the seek bar so its progress follows playback.
        this.mVideoSeekBarWidget.getLifecycleObserver().onStateChange(change);
    }

    @Override
    public void showData(List<Aweme> list, boolean hasMore) {
        Logger.i("VideoPlayFlow", "onLoadMoreResult callback");
        if (isFragmentActive()) {
            // The adapter's visibility flag follows hasMore, the same as in showRefreshData.
            this.adapter.setVisible(hasMore);
            // hasMore false marks the end of the list; hasMore true resets the footer for further loads.
            if (!hasMore) {
                this.mLoadMoreLayout.setEndReached();
            } else {
                this.mLoadMoreLayout.resetLoadMore();
            }
            // Read before replacing the items so the item can be found again in the new list. A
            // null current item gives index -1 unless the list holds a null entry.
            Aweme currentAweme = this.adapter.getAwemeAt(this.mViewPager.getCurrentItem());
            List<Aweme> items = transformList(list);
            final int currentPosition = items.indexOf(currentAweme);
            // Refresh state values used here: 0 on refresh, 1 while a delete runs, 2 after a load
            // or delete completes.
            this.adapter.setRefreshState(2);
            this.adapter.replaceItems(items);
            if (!this.isLoadingMore) {
                // After the data is replaced, the pager moves to the item after the current one.
                // Example: current item at index 4 of 20 moves to 5. If it is missing, currentPosition is
                // -1 and the pager goes to 0. If it is the last item, the pager does not move. The
                // bound is checked against the count when the Runnable runs.
                this.mViewPager.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (currentPosition < FullFeedFragmentPanel.this.adapter.getCount() - 1) {
                            BaseListFragmentPanel panel = FullFeedFragmentPanel.this;
                            VerticalViewPager viewPager = panel.mViewPager;
                            if (viewPager != null) {
                                int index = panel.currentIndex = currentPosition + 1;
                                panel.programmaticScroll = true;
                                viewPager.setCurrentItemWithDefaultVelocity(index);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes exactly the listener set onResume added, so events stop reaching this panel
        // while paused.
        PlayerController.removeObservers(this.lifecycleListener, this.visibilityListener);
        PlayerController.removeObservers(this.playerEventListener);
        PlayerController.removeObservers(this.statusListener);
    }

    @Override
    public final void showLoadMoreEnd() {
        if (isFragmentActive() && this.isLoadingMore) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PullRefreshEvent pullRefreshEvent) {
        // Any pull-refresh event turns the pull gesture off again; it is also off from creation.
        this.pullRefreshHelper.setEnabled(false);
    }

    private void handleNavigationEvent(StateMachine.Transition.Valid change) {
        // Handled only while the page is visible to the user. A finished video advances at once. A
        // start may show the swipe-up hint. A finished ad advances only once playCount is above 1,
        // and handlePlayerEvent raises playCount on each ad completion or replay.
        if (this.userVisibleHint) {
            Object sideEffect = change.getSideEffect();
            if (sideEffect instanceof PlayerController.PlayerAction.PlayCompleted) {
                playNextItem();
            } else if (sideEffect instanceof PlayerController.PlayerAction.StartToPlay) {
                showSwipeUpGuide();
            } else if (sideEffect instanceof PlayerController.PlayerAction.AdPlayCompleted) {
                if (this.playCount > 1) {
                    playNextItem();
                }
            }
        }
    }

    private void handlePlayerEvent(StateMachine.Transition.Valid change) {
        if (this.userVisibleHint) {
            // The current item is read once and used by every log call below.
            Aweme currentAweme = this.adapter.getAwemeAt(this.mViewPager.getCurrentItem());
            Object sideEffect = change.getSideEffect();
            if (sideEffect instanceof PlayerController.PlayerAction.StartToPlay) {
                AdEventLogger.logPlayEvent(getContext(), currentAweme, this.playCount);
            } else if (sideEffect instanceof PlayerController.PlayerAction.ResumePlaying) {
                AdEventLogger.logPlayEvent(getContext(), currentAweme, this.playCount);
            } else if ((sideEffect instanceof PlayerController.PlayerAction.PlayAgain) || (sideEffect instanceof PlayerController.PlayerAction.PlayCompleted)) {
                // playCount is incremented before it is logged, so the first completion after
                // reset logs the reset value plus one.
                AdEventLogger.logPlayProgressEvent(getContext(), currentAweme, PlayerController.getPosition(), ++this.playCount);
            } else if (sideEffect instanceof PlayerController.PlayerAction.AdPlayCompleted) {
                // Only the first ad completion, while playCount is at most 1, logs and announces
                // the current item; later completions fall through silently.
                if (currentVideoHolder() != null && currentVideoHolder().isAdVideo() && this.playCount <= 1) {
                    AdEventLogger.logPlayProgressEvent(getContext(), currentAweme, PlayerController.getPosition(), ++this.playCount);
                    EventBus.getDefault().post(new CurrentAwemeChangedEvent(this.adapter.getAwemeAt(this.mViewPager.getCurrentItem())));
                }
            } else if (sideEffect instanceof PlayerController.PlayerAction.AdPlayAgain) {
                if (currentVideoHolder() != null && currentVideoHolder().isAdVideo()) {
                    // The announcement uses the count before the increment; the progress log then
                    // always runs with the raised count.
                    if (this.playCount <= 1) {
                        EventBus.getDefault().post(new CurrentAwemeChangedEvent(this.adapter.getAwemeAt(this.mViewPager.getCurrentItem())));
                    }
                    AdEventLogger.logPlayProgressEvent(getContext(), currentAweme, PlayerController.getPosition(), ++this.playCount);
                }
            } else if (sideEffect instanceof PlayerController.PlayerAction.FirstFrameRendered) {
                AdEventLogger.logFinishEvent(getContext(), currentAweme);
            }
        }
    }

    /**
     * Starting or resuming playback clears the user-paused flag. The method is static because it
     * touches only PlayerController.
     */
    private static void resetPlayerFlag(StateMachine.Transition.Valid change) {
        Object sideEffect = change.getSideEffect();
        if ((sideEffect instanceof PlayerController.PlayerAction.StartToPlay) || (sideEffect instanceof PlayerController.PlayerAction.ResumePlaying)) {
            PlayerController.pausedByUser = false;
        }
    }

    @Override
    public final void showRefreshError(Exception exc) {
        if (isFragmentActive()) {
            this.refreshBridge.setRefreshing(false);
            // With an empty list the error screen replaces content; with items present only a
            // toast is shown.
            if (this.adapter.getCount() == 0) {
                this.mStatusView.setVisibility(View.VISIBLE);
                this.mStatusView.showError();
                return;
            }
            UIUtils.displayToast(getActivity(), R.string.load_failed);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedStateEvent feedStateEvent) {
        if (!isHomepageHot()) {
            return;
        }
        // Only homepage_hot reacts. A state of 1 starts a fresh refresh, so pending page and id
        // from an earlier one are dropped.
        this.refreshFromEvent = feedStateEvent.state == 1;
        if (this.refreshFromEvent) {
            this.pendingPage = 0;
            this.pendingAwemeId = null;
        }
    }

    @Override
    protected void onPageEvent(FeedEvent feedEvent) {
        // Type 0 events are dropped unless the activity reports ready and canHandleFeedEvent
        // agrees; all other types go straight to the superclass.
        if (feedEvent.type == 0 && (!((CarPlayPredicate) getActivity()).isReady() || !canHandleFeedEvent())) {
            return;
        }
        super.onPageEvent(feedEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Player listeners are added on every resume and removed on every pause, so they are
        // active only between the two.
        PlayerController.addObservers(this.lifecycleListener, this.visibilityListener);
        PlayerController.addObservers(this.playerEventListener);
        PlayerController.addObservers(this.statusListener);
        Logger.d("VideoPlayFlow", "UserVisibleHint : " + this.userVisibleHint);
        if (this.userVisibleHint) {
            getActivity();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fetched first because showSwipeUpGuide and the page listener below both read it.
        this.mainTabPreferences = ServiceManager.getService(getContext(), MainTabPreferences.class);
        if (!PrivacyPolicyHelper.INSTANCE.getAgreed() && !this.privacyListenerAdded) {
            this.privacyListenerAdded = true;
            // If the privacy policy isn't agreed yet, the hint is retried when agreement arrives,
            // and only if the fragment is still active.
            PrivacyPolicyHelper.INSTANCE.addListener(() -> {
                if (isFragmentActive()) {
                    showSwipeUpGuide();
                }
            });
        }
        // Consumes clicks on the layout without reacting to them.
        this.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
            }
        });
        // The helper is bound to the layout and refresh layout but starts disabled.
        this.pullRefreshHelper = new PullRefreshHelper();
        this.pullRefreshHelper.bind(this.mLayout, this.mRefreshLayout);
        this.pullRefreshHelper.setEnabled(false);
        // Created here, so the show* callbacks that call setRefreshing must not run before
        // onViewCreated.
        this.refreshBridge = new SwipeRefreshBridge(this.mRefreshLayout);
        this.mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int state) {
                // Dragging hides the seek bar and idle shows it. Settling leaves it
                // unchanged.
                if (state ==ViewPager.SCROLL_STATE_DRAGGING) {
                    FullFeedFragmentPanel.this.mVideoSeekBarWidget.setVisibility(View.GONE);
                } else if (state ==ViewPager.SCROLL_STATE_IDLE) {
                    FullFeedFragmentPanel.this.mVideoSeekBarWidget.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // When the current page is the one scrolling, the hint moves up with it. Otherwise
                // it is placed a screen height down, less the offset. Example: screen 2000 px,
                // offset 500 px, hint at 1500.
                if (position == FullFeedFragmentPanel.this.currentIndex) {
                    if (FullFeedFragmentPanel.this.swipeUpGuide != null) {
                        FullFeedFragmentPanel.this.swipeUpGuide.setHintTranslationY((float) (-positionOffsetPixels));
                    }
                } else if (FullFeedFragmentPanel.this.swipeUpGuide != null) {
                    FullFeedFragmentPanel.this.swipeUpGuide.setHintTranslationY((float) (UIUtils.getScreenHeight(FullFeedFragmentPanel.this.getContext()) - positionOffsetPixels));
                }
            }

            @Override
            public final void onPageSelected(int position) {
                // Reaching the second item clears the second guide flag and hides the hint, so
                // later showSwipeUpGuide calls do nothing.
                if (position == 1 && FullFeedFragmentPanel.this.mainTabPreferences.shouldShowSwipeUpGuide2(true)) {
                    FullFeedFragmentPanel.this.mainTabPreferences.setShouldShowSwipeUpGuide2(false);
                    FullFeedFragmentPanel.this.hideSwipeUpGuide();
                }
                ShortVideoEvent pageEvent = new ShortVideoEvent(10);
                pageEvent.code = 1;
                pageEvent.payload = FullFeedFragmentPanel.this;
                EventBus.getDefault().post(pageEvent);
                // Each new page stops seek-bar playback and resets playCount, so ad counting
                // starts over per item.
                FullFeedFragmentPanel.this.mVideoSeekBarWidget.stopPlayback(false);
                FullFeedFragmentPanel.this.playCount = BaseListFragmentPanel.DEFAULT_PLAY_COUNT;
                Aweme aweme = FullFeedFragmentPanel.this.adapter.getAwemeAt(position);
                // Raw ads get a display-only seek bar with dragging off; any other item, or a
                // missing one, gets a draggable bar.
                if (aweme == null || !aweme.isRawAd()) {
                    FullFeedFragmentPanel.this.mVideoSeekBarWidget.setSeekbarDraggingEnable(true);
                    FullFeedFragmentPanel.this.mVideoSeekBarWidget.setDisplayingForAd(false);
                    return;
                }
                FullFeedFragmentPanel.this.mVideoSeekBarWidget.setSeekbarDraggingEnable(false);
                FullFeedFragmentPanel.this.mVideoSeekBarWidget.setDisplayingForAd(true);
            }
        });
        this.adapter.registerDataSetObserver(this.adapterObserver);
        this.mVideoSeekBarWidget.addSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
                // Seek-bar touches only record the check while a video holder exists.
                if (FullFeedFragmentPanel.this.getVideoViewHolder() != null) {
                    CarModelDetector.recordCarCheck("superappv2wide");
                }
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
                if (FullFeedFragmentPanel.this.getVideoViewHolder() != null) {
                    CarModelDetector.recordCarCheck("superappv2wide");
                }
            }
        });
        // The footer is reset and bound to the pager and refresh layout only after the pager
        // listener and adapter observer are in place.
        this.mLoadMoreLayout.resetLoadMore();
        this.mLoadMoreLayout.setTargets(this.mViewPager, this.mRefreshLayout);
        this.mLoadMoreLayout.setLabel("main_feed");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SeekBarChangeEvent seekBarChangeEvent) {
        // Same seek-bar rule as page selection: dragging is disabled only for raw ads, applied to
        // the item named by the event.
        if (seekBarChangeEvent.aweme == null || !seekBarChangeEvent.aweme.isRawAd()) {
            this.mVideoSeekBarWidget.setSeekbarDraggingEnable(true);
            this.mVideoSeekBarWidget.setDisplayingForAd(false);
            return;
        }
        this.mVideoSeekBarWidget.setSeekbarDraggingEnable(false);
        this.mVideoSeekBarWidget.setDisplayingForAd(true);
    }

    @Override
    protected final void onUserVisibilityChanged(boolean visible) {
        // Calls hideable.isReady only on becoming visible; hiding does nothing here.
        if (visible && this.hideable != null) {
            this.hideable.isReady();
        }
    }

    public FullFeedFragmentPanel(String eventType, int type) {
        // Both arguments are passed straight to the superclass.
        super(eventType, type);
    }

    @Override
    public void showRefreshData(List<Aweme> list, boolean hasMore) {
        if (isFragmentActive()) {
            Logger.i("VideoPlayFlow", getClass().getSimpleName() + " onRefreshResult callback");
            // Only a visible panel releases the player and sets refresh state 0; a hidden one
            // keeps both.
            if (this.userVisibleHint) {
                Logger.i("VideoPlayFlow", getClass().getSimpleName() + " onRefreshResult player release");
                PlayerController.release(false);
                this.adapter.setRefreshState(0);
            }
            this.mStatusView.reset();
            this.mStatusView.setVisibility(View.GONE);
            this.refreshBridge.setRefreshing(false);
            this.adapter.setVisible(hasMore);
            // The raw-ad log runs before replaceItems, while the current holder still shows the
            // old ad, using the player's current position.
            if (!(currentVideoHolder() == null || currentVideoHolder().aweme2 == null || !currentVideoHolder().aweme2.isRawAd())) {
                AdEventLogger.logRawAdEvent(getContext(), currentVideoHolder().aweme2, PlayerController.getPosition(), this.playCount);
            }
            this.adapter.replaceItems(list);
            if (this.mViewPager != null) {
                Logger.i("VideoPlayFlow", "mViewPager is not null");
                // Jumps to the top without animation, and only when currentIndex isn't already 0.
                if (this.currentIndex != 0) {
                    Logger.i("VideoPlayFlow", "scroll to first item");
                    this.mViewPager.setCurrentItem(0, false);
                }
            }
        }
    }

    /**
     * Cancels any pending hint animation and clears the field so a later showSwipeUpGuide may
     * build a new hint.
     */
    final void hideSwipeUpGuide() {
        PageHintAnimator pageHintAnimator = this.swipeUpGuide;
        if (pageHintAnimator != null) {
            pageHintAnimator.cancel();
            this.swipeUpGuide = null;
        }
    }

    @Override
    public final void showLoadError(Exception exc) {
        if (isFragmentActive()) {
            this.refreshBridge.setRefreshing(false);
            // Unlike showRefreshError, a load failure with items already shown gives no toast.
            if (this.adapter.getCount() == 0) {
                this.mStatusView.setVisibility(View.VISIBLE);
                this.mStatusView.showError();
            }
        }
    }

    public final void onAwemeDeleted(String aid) {
        // Nothing happens without a deleteListener apart from the toast.
        if (isFragmentActive()) {
            UIUtils.displayToast(getContext(), R.string.dislike_decrease_recommend_tip);
            if (this.deleteListener != null) {
                this.adapter.setRefreshState(1);
                Logger.i("VideoPlayFlow", "deleteAweme, release play");
                PlayerController.release(false);
                // Index and count are taken before deletion. If the count was 1, no rebind happens
                // and refresh state stays 1. Otherwise a holder on the last index is bound one
                // back; elsewhere it keeps its index. Example: 5 items, at 4 binds 3; at 2 binds
                // 2.
                int currentItem = this.mViewPager.getCurrentItem();
                int count = this.adapter.getCount();
                this.deleteListener.onDelete(aid);
                this.adapter.notifyDataSetChanged();
                BaseFeedViewHolder viewHolder = getCurrentViewHolder();
                if (count != 1) {
                    if (viewHolder != null) {
                        if (currentItem == count - 1) {
                            viewHolder.bindPosition(currentItem - 1, this.mViewPager, true);
                        } else {
                            viewHolder.bindPosition(currentItem, this.mViewPager, true);
                        }
                    }
                    // Refresh state returns to 2, then the near-end check runs with the new count.
                    this.adapter.setRefreshState(2);
                    onPageNearEnd();
                }
            }
        }
    }

    @Override
    public final void setLoading(boolean loading) {
        // Read by showRefreshing, showMoreData and showData.
        this.isLoadingMore = loading;
    }

    public void onEvent(FeedChangedEvent feedChangedEvent) {
    }
}

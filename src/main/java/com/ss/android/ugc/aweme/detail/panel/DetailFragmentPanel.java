/*
 * Runs a detail page that shows a list of feed items in a ViewPager and lets the user page through
 * and comment on them. setupPlayback fills the adapter from listPresenter, from FollowListModel
 * items, or from carPlayData as a fallback, selects the item whose aid equals awemeId, and arms or
 * ends load-more. It needs those fields set, and the adapter, pager and load-more layout in place,
 * before it runs. The list callbacks (showData, showMoreData, showRefreshData and the error
 * methods) replace the adapter's items and stop the spinners, sharing the loading flag that
 * setLoading raises. A comment submitted through onPageEvent records its item's aid, which
 * onCommentLoaded(Comment) later uses, and onStart and onStop pair the seek bar observer and the
 * AutoPlayManager state bit.
 */
package com.ss.android.ugc.aweme.detail.panel;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;
import com.ss.android.ugc.aweme.app.ad.JsonParamsBuilder;
import com.ss.android.ugc.aweme.app.network.error.ExceptionReporter;
import com.ss.android.ugc.aweme.base.sharedpref.ServiceManager;
import com.ss.android.ugc.aweme.carplay.detail.model.AwemeListResultFactory;
import com.ss.android.ugc.aweme.carplay.main.AutoPlayManager;
import com.ss.android.ugc.aweme.comment.list.CommentSubmitCallback;
import com.ss.android.ugc.aweme.comment.list.ICommentDetailView;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.comment.params.CommentEvent;
import com.ss.android.ugc.aweme.comment.params.CommentHolder;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.common.list.ListModel;
import com.ss.android.ugc.aweme.common.list.ListView;
import com.ss.android.ugc.aweme.detail.presenter.DetailFeedModel;
import com.ss.android.ugc.aweme.detail.presenter.DetailFeedPresenter;
import com.ss.android.ugc.aweme.detail.view.DetailCallback;
import com.ss.android.ugc.aweme.detail.view.DetailView;
import com.ss.android.ugc.aweme.feed.AwemeManager;
import com.ss.android.ugc.aweme.feed.adapter.BaseFeedViewHolder;
import com.ss.android.ugc.aweme.feed.adapter.DetailFeedAdapter;
import com.ss.android.ugc.aweme.feed.adapter.FeedCallback;
import com.ss.android.ugc.aweme.feed.adapter.FeedListAdapter;
import com.ss.android.ugc.aweme.feed.coldboot.FeedPageView;
import com.ss.android.ugc.aweme.feed.event.FeedEvent;
import com.ss.android.ugc.aweme.feed.listener.AwemeConsumer;
import com.ss.android.ugc.aweme.feed.listener.Hideable;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.panel.VideoControlFragmentPanel;
import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;
import com.ss.android.ugc.aweme.follow.presenter.FollowListModel;
import com.ss.android.ugc.aweme.login.LoginCallbackUtils;
import com.ss.android.ugc.aweme.presenter.BaseModelPresenter;
import com.ss.android.ugc.aweme.main.MainTabPreferences;
import com.ss.android.ugc.aweme.player.PlaybackFlowListener;
import com.ss.android.ugc.aweme.player.PlaybackStateListener;
import com.ss.android.ugc.aweme.player.PlayerController;
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget;
import com.ss.android.ugc.aweme.utils.AwemeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * View Controller of the detail page.
 * <p>
 * Allow User to view details and comment on video.
 */
public class DetailFragmentPanel extends VideoControlFragmentPanel implements ICommentDetailView, ListView<Aweme>, DetailView, DetailCallback, FeedPageView {

    /**
     * Id of the item to open on: setupPlayback, showData and setAwemeList select the page whose
     * aid equals it, and the comment event logs it.
     */
    public String awemeId;
    /**
     * Source list read by setupPlayback; a FollowListModel supplies getItems instead of getData.
     */
    public ListModel listPresenter;
    /**
     * Fallback read by setupPlayback only when listPresenter yields no items; a status equal to 1
     * is read as more items available.
     */
    public AwemeListResultFactory carPlayData;
    /**
     * Called by the load-more listener that setupPlayback installs, and only while the adapter is
     * still visible.
     */
    public FeedCallback loadMoreListener;
    /**
     * When set, it receives the current item each time an item is bound, and it also enables the
     * ad_show event.
     */
    public AwemeConsumer detailListener;
    @BindView(R.id.layout_detail)
    View mLayout;
    /**
     * Its lifecycle observer is registered with PlayerController in onStart and removed in onStop;
     * DetailPageChangeListener hides and shows it.
     */
    @BindView(2131428259)
    VideoSeekBarWidget mVideoSeekBarWidget;

    /**
     * Passed to DetailFeedAdapter in createAdapter.
     */
    private boolean autoPlay = true;
    /**
     * Created in onViewCreated, so a comment event can only be sent after the view exists.
     */
    private CommentSubmitCallback commentPresenter;
    /** The aid of the item the last comment was submitted on. */
    private String commentAwemeId;
    /**
     * True while a load-more runs; showRefreshing and showLoadMoreEnd skip their spinners while it
     * is set, and the result and error callbacks clear it.
     */
    private boolean loading;
    /**
     * Stored by onCommentLoaded(Hideable); onLoadFinished calls its isReady near the end of the
     * list.
     */
    private Hideable callback;
    private boolean hasLoaded = false;
    MainTabPreferences tabPreferences;
    /** The label (event type) the page's logs carry. */
    private String labelName;
    /**
     * A null or empty value passed to setTitle keeps the previous title.
     */
    private String title;
    /** The pull-to-refresh layout; set in onViewCreated only when the network is up. */
    private FeedSwipeRefreshLayout refreshLayout;
    /** A refresh during load-more brought a list of another size. */
    private boolean hasMoreData;
    /** A refresh has moved the pager back to the first item. */
    private boolean refreshPending;
    /** The list's request type (-1: a single video); any list keeps load-more armed. */
    private int page = -1;
    /** Where the page was opened from (DetailFragment's video_from). */
    public String videoFrom;
    public boolean fromProfileSelf;

    public DetailFragmentPanel() {
        super("", 0);
    }

    /**
     * onStart and onStop each fetch the observer through here to add and remove it.
     */
    private PlaybackFlowListener getSeekBarObserver() {
        return mVideoSeekBarWidget.getLifecycleObserver();
    }

    public final void setLabelName(String label) {
        labelName = label;
    }

    @Override
    public final void showLoading() {
        if (!isViewValid()) {
            return;
        }
        mStatusView.setVisibility(View.VISIBLE);
        mStatusView.showLoading();
    }

    /**
     * Fetches the item's full detail; the answer updates the cached instance (the one the pages
     * show) and the current page is shown again. A failure leaves the item as it was.
     */
    private void loadAwemeDetail(String aid, int type) {
        DetailFeedPresenter presenter = new DetailFeedPresenter();
        presenter.bindModel(new DetailFeedModel());
        presenter.bindView(new DetailView() {
            @Override
            public void addAweme(Aweme aweme) {
                AwemeManager.getInstance().cacheAweme(aweme);
                // Skips the UI refresh when the answer arrives after the view is gone.
                if (isViewValid()) {
                    refreshItem(currentIndex);
                }
            }

            @Override
            public void onDetailError(Exception exception) {
                Logger.d("DetailFragmentPanel", "detail of " + aid + " failed: " + exception);
            }
        });
        presenter.sendRequest(aid, type);
    }

    public final void setRequestType(int requestType) {
        // Any value other than -1 makes setupPlayback arm load-more even when the source reports
        // no more items.
        page = requestType;
    }

    @Override
    public final void setLoadMoreListener(FeedCallback callback) {
        loadMoreListener = callback;
    }

    public final void setTitle(String newTitle) {
        if (!TextUtils.isEmpty(newTitle)) {
            title = newTitle;
        }
    }

    @Override
    public final void showRefreshing() {
        if (!isViewValid()) {
            return;
        }
        // Shows the load-more indicator unless a load is already running.
        if (!loading) {
            mLoadMoreLayout.showLoadingMore();
        }
    }

    @Override
    public final void showLoadMoreEnd() {
        if (!isViewValid()) {
            return;
        }
        // ListPresenter calls this when a refresh (mode 2) starts; showRefreshData and
        // showRefreshError stop the spinner again.
        if (!loading && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public final FeedListAdapter createAdapter() {
        // Legacy or lite car models, and runs under a monkey test, get a DetailFeedAdapter built
        // with labelName and autoPlay; every other case uses the superclass adapter.
        return CarModelDetector.isLegacyModel() || CarModelDetector.isLiteModel() || ActivityManager.isUserAMonkey()
                ? new DetailFeedAdapter(getActivity(), LayoutInflater.from(getActivity()), 3, getItemListener(), labelName, getFragment(), null, 0, 0, autoPlay, true)
                : super.createAdapter();
    }

    public final void setupPlayback() {
        // Starts at 0, so the first page is shown when no item matches awemeId.
        currentIndex = 0;
        List data = listPresenter == null ? null : listPresenter.getData();
        if (listPresenter instanceof FollowListModel) {
            data = ((FollowListModel) listPresenter).getItems();
        }
        boolean hasMore = listPresenter != null && listPresenter.hasMore();
        // Example: listPresenter is null and carPlayData holds 5 items with status 1, so data is
        // those 5 items and hasMore is true.
        if (CollectionUtils.isEmpty(data) && carPlayData != null) {
            data = carPlayData.list;
            hasMore = carPlayData.status == 1;
        }
        if (!CollectionUtils.isEmpty(data)) {
            // Takes the first match; if awemeId equals the third item's aid, currentIndex becomes
            // 2.
            for (int i = 0; i < data.size(); i++) {
                Aweme item = (Aweme) data.get(i);
                if (item != null && StringUtils.equal(item.getAid(), awemeId)) {
                    currentIndex = i;
                    break;
                }
            }
            // Items go in before setCurrentItem so the pager already has a page at the target
            // index.
            adapter.replaceItems(data);
            adapter.setVisible(hasMore);
            mViewPager.setCurrentItem(currentIndex);
            Aweme currentAweme = adapter.getAwemeAt(currentIndex);
            // Photo items get their full detail fetched here, and their show and video_play events
            // are logged with is_photo set to 1.
            if (AwemeUtils.INSTANCE.isPhotoAweme(currentAweme)) {
                loadAwemeDetail(currentAweme.getAid(), 2);
                JSONObject photoParams = new JsonParamsBuilder().add("is_photo", "1").build();
                EventLogger.onEvent(MobClick.obtain().setEventName("show").setLabelName(labelName).setValue(currentAweme.getAid()).setJsonObject(photoParams));
                EventLogger.onEvent(MobClick.obtain().setEventName("video_play").setLabelName(labelName).setValue(currentAweme.getAid()).setJsonObject(photoParams));
            }
        }
        // Example: hasMore false with page -1 ends load-more; hasMore false with page 0 still arms
        // it.
        if (hasMore || page != -1) {
            mLoadMoreLayout.setReadyToLoad();
        } else {
            mLoadMoreLayout.setEndReached();
        }
        mLoadMoreLayout.setTargets(mViewPager, mRefreshLayout);
        // Visibility is checked when load-more fires; while the adapter is not visible the layout
        // is marked ended instead of the call being forwarded.
        mLoadMoreLayout.setLoadMoreListener(new FeedCallback() {
            @Override public final void onFeedEvent() {
                if (!adapter.isVisible() && mLoadMoreLayout != null) {
                    mLoadMoreLayout.setEndReached();
                } else if (loadMoreListener != null) {
                    loadMoreListener.onFeedEvent();
                }
            }
        });
        // Both touch start and touch stop record the car check, and only outside the super app
        // with an activity attached.
        mVideoSeekBarWidget.addSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override public final void onStartTrackingTouch(SeekBar seekBar) {
                if (!CarModelDetector.isSuperApp() && getActivity() != null) {
                    getActivity();
                    CarModelDetector.recordCarCheck("superappv2wide");
                }
            }

            @Override public final void onStopTrackingTouch(SeekBar seekBar) {
                if (!CarModelDetector.isSuperApp() && getActivity() != null) {
                    getActivity();
                    CarModelDetector.recordCarCheck("superappv2wide");
                }
            }
        });
    }

    public final void onLoadError(Exception exc) {
        if (!isViewValid()) {
            return;
        }
        // Reports with the load_failed message and hides the status view.
        ExceptionReporter.report(getActivity(), exc, R.string.load_failed);
        mStatusView.setVisibility(View.GONE);
    }

    public final void onLoadFinished() {
        if (!isViewValid()) {
            return;
        }
        // When the adapter is visible, the callback fires only at the exact third-from-last index;
        // with 10 items that is currentIndex 7.
        if (!adapter.isVisible()) {
            mLoadMoreLayout.setEndReached();
        } else if (currentIndex == adapter.getCount() - 3 && callback != null) {
            callback.isReady();
        }
    }

    public final void onStateChanged(int state) {
    }

    public final void onTextChanged(String text) {
    }

    /**
     * Prefers the current page's holder, then the adapter item at the pager's current position;
     * returns null when neither exists.
     */
    public final Aweme getCurrentAweme() {
        BaseFeedViewHolder currentHolder = getCurrentViewHolder();
        if (currentHolder != null) {
            return currentHolder.getAweme();
        }
        if (!(adapter == null || mViewPager == null)) {
            return adapter.getAwemeAt(mViewPager.getCurrentItem());
        }
        return null;
    }

    public final boolean isPagingEnabled() {
        return mViewPager != null && mViewPager.isEnabled();
    }

    public final boolean supportsRefresh() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        PlayerController.addObservers(new PlaybackStateListener[]{getSeekBarObserver()});
        // mark the detail page as active in the auto play state
        synchronized (AutoPlayManager.lock) {
            AutoPlayManager.state |= 0x20;
            Logger.d("AutoPlayManager", "enter detail page, mState=" + AutoPlayManager.state);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        PlayerController.removeObservers(new PlaybackStateListener[]{getSeekBarObserver()});
        synchronized (AutoPlayManager.lock) {
            // Clears only the bit that onStart set.
            AutoPlayManager.state &= ~0x20;
            Logger.d("AutoPlayManager", "exit detail page, mState=" + AutoPlayManager.state);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        tabPreferences = ServiceManager.getService(getContext(), MainTabPreferences.class);
        // Without network, refreshLayout stays null, so every refresh spinner call is skipped and
        // DetailPageChangeListener is never added.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            UIUtils.displayToast(getActivity(), R.string.network_unavailable);
        } else {
            refreshLayout = mRefreshLayout;
            mViewPager.addOnPageChangeListener(new DetailPageChangeListener(this));
        }
        // Bound to this panel so that its results come back through the ICommentDetailView methods
        // here.
        commentPresenter = new CommentSubmitCallback();
        commentPresenter.bindView(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public final void onPageScrollStateChanged(int state) {
            }

            @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public final void onPageSelected(int position) {
            }
        });
    }

    /**
     * Stores the Hideable that onLoadFinished signals.
     */
    public final void onCommentLoaded(Hideable hideable) {
        callback = hideable;
    }

    @Override
    public final void showData(List list, boolean hasMore) {
        // Clears the status view and refresh spinner, swaps in the list, then jumps without
        // animation to the item matching awemeId; with no match or an empty list the pager stays
        // where it is.
        int targetIndex;
        if (!isViewValid()) {
            return;
        }
        mStatusView.reset();
        mStatusView.setVisibility(View.GONE);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        adapter.setVisible(hasMore);
        adapter.replaceItems(list);
        if (CollectionUtils.isEmpty(list)) {
            targetIndex = -1;
        } else {
            int matchIndex = -1;
            for (int index = 0; index < list.size(); index++) {
                Aweme item = (Aweme) list.get(index);
                if (item != null && TextUtils.equals(item.getAid(), awemeId)) {
                    matchIndex = index;
                    break;
                }
            }
            targetIndex = matchIndex;
        }
        // Guards against a match index beyond the adapter's count.
        if (targetIndex != -1 && targetIndex < adapter.getCount()) {
            mViewPager.setCurrentItem(targetIndex, false);
        }
    }

    @Override
    public final void showLoadMoreError(Exception exc) {
        if (!isViewValid()) {
            return;
        }
        // Resets the layout so load-more can be tried again, and clears loading.
        mLoadMoreLayout.resetLoadMore();
        loading = false;
        ExceptionReporter.report(AwemeApplication.getApplication(), exc);
    }

    @Override
    public final void showEmpty() {
    }

    @Override
    public final void onFailure(Exception exc) {
        if (isViewValid() && getActivity() != null) {
            // Login errors open the login flow; any other error shows comment_failed.
            if (BaseModelPresenter.isLoginError(exc)) {
                LoginCallbackUtils.startLogin(getActivity());
            } else {
                ExceptionReporter.report(getActivity(), exc, R.string.comment_failed);
            }
        }
    }

    @Override
    public final void showLoadError(Exception exc) {
        // Reports through the application context, with no view check.
        ExceptionReporter.report(AwemeApplication.getApplication(), exc);
    }

    @Override
    public final void showRefreshError(Exception exc) {
        if (!isViewValid()) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // With nothing loaded, the status view shows the error; otherwise only the report's
        // message appears.
        if (adapter.getCount() == 0) {
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.showError();
        } else {
            ExceptionReporter.report(AwemeApplication.getApplication(), exc, R.string.load_failed);
        }
        loading = false;
    }

    @Override
    public final void showMoreData(List list, boolean hasMore) {
        if (!isViewValid()) {
            return;
        }
        // An empty list is ignored entirely, so loading stays set and the load-more state is
        // unchanged.
        if (!list.isEmpty()) {
            if (!hasMore) {
                // Example: hasMore false marks the end; the adapter then receives the list as
                // given.
                mLoadMoreLayout.setEndReached();
            } else {
                mLoadMoreLayout.setReadyToLoad();
            }
            adapter.setVisible(hasMore);
            adapter.replaceItems(list);
            loading = false;
        }
    }

    @Override
    public final void showRefreshData(List list, boolean hasMore) {
        if (!isViewValid()) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Runs for a refresh that has more items, or for any refresh that arrives during
        // load-more.
        if (hasMore || loading) {
            // Computed before replaceItems, so it compares the old count with the new size;
            // example: loading, 10 items shown and 12 received gives true; not loading always
            // gives false.
            hasMoreData = !(!loading || CollectionUtils.isEmpty(list) || adapter.getCount() == list.size());
            adapter.replaceItems(list);
            if (!loading) {
                // Posting defers the jump until after the pager processes the new items; the null
                // check covers a view torn down in the meantime.
                mViewPager.post(new Runnable() {
                    @Override public final void run() {
                        if (mViewPager != null) {
                            // The jump to page 0 also resets currentIndex and sets refreshPending.
                            currentIndex = 0;
                            refreshPending = true;
                            mViewPager.setCurrentItem(0, false);
                        }
                    }
                });
            }
        } else if (!adapter.isVisible()) {
            // Reached only when nothing more exists and the adapter is hidden; loading is cleared
            // in every branch below.
            UIUtils.displayToast(getActivity(), R.string.cur_no_more);
            // Example: from page 5 the jump to 0 is instant; from page 1 it scrolls at default
            // velocity.
            if (mViewPager.getCurrentItem() > 1) {
                mViewPager.setCurrentItem(0, false);
            } else {
                mViewPager.setCurrentItemWithDefaultVelocity(0);
            }
        }
        loading = false;
    }

    @Override
    public final void addAweme(Aweme aweme) {
        if (!isViewValid()) {
            return;
        }
        // Shows exactly one item, the cached instance, replacing whatever the adapter held.
        mStatusView.setVisibility(View.GONE);
        List<Aweme> items = new ArrayList<>();
        items.add(AwemeManager.getInstance().cacheAweme(aweme));
        this.adapter.replaceItems(items);
    }

    @Override
    protected final void onAwemeBound(Aweme aweme) {
        super.onAwemeBound(aweme);
        if (detailListener != null) {
            // ad_show is logged only for raw ads and only when detailListener is set.
            if (aweme != null && aweme.isRawAd()) {
                EventLogger.onEvent(MobClick.obtain().setEventName("ad_show").setJsonObject(new JsonParamsBuilder().add("request_id", aweme.getRequestId()).build()).setExtValueString(aweme.getAid()));
            }
            // Passes getCurrentAweme, which may differ from the item just bound.
            detailListener.onAwemeUpdated(this.getCurrentAweme());
        }
    }

    @Override
    public final void onCommentLoaded(Comment comment) {
        if (isViewValid() && getActivity() != null) {
            // The toast, count increment and events all run only with a valid view and an attached
            // activity.
            UIUtils.displayToast(getActivity(), R.string.comment_success);
            // The count and the posted events are keyed by the item the comment was submitted on.
            AwemeManager.getInstance().incrementCommentCount(commentAwemeId);
            org.greenrobot.eventbus.EventBus.getDefault().post(new CommentHolder(comment));
            org.greenrobot.eventbus.EventBus.getDefault().post(new CommentEvent(3, commentAwemeId));
        }
    }

    @Override
    public final void setAwemeList(List<Aweme> list) {
        if (isViewValid()) {
            // Each entry in the caller's list is replaced in place by its cached instance.
            currentIndex = 0;
            int index = 0;
            int size = list == null ? 0 : list.size();
            while (true) {
                if (index >= size) {
                    break;
                }
                Aweme cachedAweme = AwemeManager.getInstance().cacheAweme(list.get(index));
                list.set(index, cachedAweme);
                // There is no break here, so the last match wins; with matches at indexes 1 and 4,
                // currentIndex ends at 4. A null list is treated as empty.
                if (cachedAweme != null && StringUtils.equal(cachedAweme.getAid(), awemeId)) {
                    currentIndex = index;
                }
                index++;
            }
            adapter.replaceItems(list);
            mViewPager.setCurrentItem(currentIndex);
        }
    }

    @Override
    public final void refreshItem(int position) {
        // Only attached child views are checked. A holder matches when its item is the same
        // instance as the adapter's item at position.
        int childCount = mViewPager.getChildCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            BaseFeedViewHolder baseFeedViewHolder = (BaseFeedViewHolder) mViewPager.getChildAt(childIndex).getTag();
            if (baseFeedViewHolder != null && baseFeedViewHolder.getAweme() == adapter.getAwemeAt(position)) {
                baseFeedViewHolder.onShow();
            }
        }
    }

    @Override
    public final void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    @Override
    protected final void onPageEvent(FeedEvent feedEvent) {
        switch (feedEvent.type) {
            // submit a comment on the current video
            case 11:
                // Without network a toast is shown and nothing is sent.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    UIUtils.displayToast(getActivity(), R.string.network_unavailable);
                    return;
                }
                BaseFeedViewHolder currentHolder = getCurrentViewHolder();
                String commentText = (String) feedEvent.data;
                // commentAwemeId is set before the request so onCommentLoaded updates the item
                // that was commented on; the log event carries awemeId instead.
                if (currentHolder != null && currentHolder.getAweme() != null) {
                    commentAwemeId = currentHolder.getAweme().getAid();
                    commentPresenter.sendRequest(commentAwemeId, commentText, new ArrayList<>());
                    getContext();
                    EventLogger.logEvent("comment", labelName, awemeId, 0L);
                    return;
                }
                return;
            // leave the detail page
            case 10:
                Activity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            default:
                super.onPageEvent(feedEvent);
                return;
        }
    }

    @Override
    public final void onDetailError(Exception exc) {
        // Reports with load_failed and hides the status view, the same as onLoadError.
        if (isViewValid()) {
            ExceptionReporter.report(getActivity(), exc, R.string.load_failed);
            mStatusView.setVisibility(View.GONE);
        }
    }
}

/*
 * Hosts a three-column grid of feed items for a search cell page and turns list-loading callbacks
 * into UI states: a status view for loading, empty and error, a swipe-refresh spinner, and the
 * adapter's load-more footer. onViewCreated wires the adapter, the layout manager, a play helper
 * that is asked to load visible items after data changes, and the refresh bridge; the show methods
 * use these without null checks. Show events are logged when feed holders attach or are rebound,
 * and the package-visible pendingInit flag decides whether rebindVisibleItems may log again. Feed
 * events arriving on the main thread remove an item by aid, redraw everything, or scroll to an
 * item.
 */
package com.ss.android.ugc.aweme.discover.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.dmt.ui.widget.DmtStatusView;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.RefreshHandler;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;
import com.ss.android.ugc.aweme.base.widget.GridSpaceDecoration;
import com.ss.android.ugc.aweme.carplay.main.CarPlayPredicate;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.common.adapter.FeedAdapter;
import com.ss.android.ugc.aweme.common.list.ListListener;
import com.ss.android.ugc.aweme.common.list.ListView;
import com.ss.android.ugc.aweme.common.recycler.RecyclerViewPlayHelper;
import com.ss.android.ugc.aweme.common.recycler.ViewHolderAction;
import com.ss.android.ugc.aweme.feed.AwemeManager;
import com.ss.android.ugc.aweme.feed.adapter.AbstractFeedHolder;
import com.ss.android.ugc.aweme.feed.coldboot.FeedPageView;
import com.ss.android.ugc.aweme.feed.event.FeedEvent;
import com.ss.android.ugc.aweme.feed.listener.LoadMoreController;
import com.ss.android.ugc.aweme.feed.listener.Pinnable;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.panel.BaseFragmentPanel;
import com.ss.android.ugc.aweme.main.SwipeRefreshBridge;
import com.ss.android.ugc.aweme.profile.ui.WrapGridLayoutManager;
import com.ss.android.ugc.aweme.callback.AwemeItemClickListener;
import com.ss.android.ugc.aweme.feed.scroll.ItemVisibilityListener;
import com.ss.android.ugc.aweme.utils.RecyclerViewHelper;
import com.ss.android.ugc.aweme.views.FpsRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchCellFeedFragmentPanel extends BaseFragmentPanel implements ViewHolderAction, ListView<Aweme>, ListListener, FeedPageView {
    SearchCellFeedAdapter adapter;
    @BindView(R.id.list_view)
    RecyclerView mListView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    DmtStatusView mStatusView;
    RefreshHandler refreshController;
    protected boolean silentRefresh;
    /**
     * Starts true, so rebindVisibleItems does nothing until the adapter receives data or a
     * callback, finishInitialLoad runs, or the panel stops while visible; logShowEvent sets it
     * back to true.
     */
    boolean pendingInit = true;

    /*
    * page the feed is shown on; compared against
    * homepage_fresh, homepage_hot and homepage_follow when logging
    * */
    private String pageType;

    /**
     * Put into the request JSON for each logged show and given to the adapter when it is built;
     * setFeedPosition changes only this field, not an existing adapter's copy.
     */
    protected int feedPosition;
    private AwemeItemClickListener requestParams;
    private LoadMoreController config;
    private RecyclerViewPlayHelper loadPresenter;

    private Pinnable dataListener;

    /**
     * Three-column grid manager, null until onViewCreated creates it.
     */
    public WrapGridLayoutManager layoutManager;

    public SearchCellFeedFragmentPanel(String pageType,
                                       AwemeItemClickListener requestParams,
                                       LoadMoreController config,
                                       int feedPosition) {
        this.pageType = pageType;
        this.requestParams = requestParams;
        this.config = config;
        this.feedPosition = feedPosition;
    }

    private void rebindVisibleItems() {
        // Skips when the adapter or list is missing or while pendingInit is set, so once a show
        // has been logged another rebind logs nothing until pendingInit is cleared again.
        if (adapter == null || pendingInit || mListView == null) {
            return;
        }
        int childCount = mListView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mListView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = mListView.getChildViewHolder(child);
            // Only view type 0 is cast to AbstractFeedHolder and logged; holders of other types
            // are left alone.
            if (viewHolder.getItemViewType() == 0) {
                AbstractFeedHolder holder = (AbstractFeedHolder) viewHolder;
                logShowEvent(holder);
            }
        }
    }

    private void releasePresenter() {
        if (loadPresenter != null) {
            // Asks the play helper to pause what is visible; does nothing before onViewCreated has
            // built it.
            loadPresenter.pauseVisibleItems();
        }
    }

    @Override
    public final void accept(RecyclerView.ViewHolder holder) {
        // Holders arrive from the adapter's onViewAttachedToWindow, which only passes type-0
        // holders, so the cast holds.
        logShowEvent((AbstractFeedHolder) holder);
    }

    @Override
    public final void showLoading() {
        if (!isViewValid()) {
            return;
        }

        // The full-screen loading state appears only for an empty list; with items already shown,
        // the content stays and the spinner is not touched.
        if (adapter.getItemCount() == 0) {
            refreshController.setRefreshing(false);

            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.showLoading();
        }
    }

    public final void setFeedPosition(int feedPosition) {
        this.feedPosition = feedPosition;
    }

    @Override
    public final void showRefreshing() {
        if (!isViewValid()) {
            return;
        }
        // A refresh in progress is shown through the adapter's load-more footer, not the status
        // view.
        adapter.showLoadMoreLoading();
    }

    @Override
    public final void showEmpty() {
        if (!isViewValid()) {
            return;
        }

        refreshController.setRefreshing(false);

        mStatusView.setVisibility(View.VISIBLE);
        mStatusView.showEmpty();
    }

    @Override
    public final void showLoadMoreEnd() {
        if (!isViewValid()) {
            return;
        }
        // A silent refresh never turns the swipe spinner on.
        if (!silentRefresh) {
            refreshController.setRefreshing(true);
        }
    }

    /**
     * Returns the existing adapter or builds a new one without storing it; onViewCreated assigns
     * the result. The panel is passed both as the adapter's panel and as its attach listener.
     */
    public final SearchCellFeedAdapter obtainAdapter() {
        if (adapter != null) {
            return adapter;
        }
        return new SearchCellFeedAdapter(this, pageType, requestParams, this, feedPosition);
    }

    public final void reloadFeed() {
        if (isViewValid()) {
            int childCount = mListView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = mListView.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = mListView.getChildViewHolder(child);
                if (viewHolder.getItemViewType() == 0) {
                    AbstractFeedHolder holder = (AbstractFeedHolder) viewHolder;
                    // A feed holder reported as not available is released and then reactivated,
                    // before the play helper is asked to load and the visible items are logged
                    // again.
                    if (!holder.isAvailable()) {
                        holder.release();
                        holder.setActive(true);
                    }
                }
            }
        }
        // resume is false here, unlike the data callbacks, which pass true.
        notifyPresenterLoad(false);
        rebindVisibleItems();
    }

    public final void finishInitialLoad() {
        // Clearing pendingInit re-enables rebindVisibleItems before the visible items are paused.
        pendingInit = false;
        releasePresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedEvent event) {
        if (!isViewValid()) {
            return;
        }
        switch (event.type) {
            case 13:
                // visits the visible holders without acting on them
                int count = mListView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = mListView.getChildAt(i);
                    mListView.getChildViewHolder(child).getItemViewType();
                }
                break;
            // Event data is the aid of an item to drop; an empty or null aid does nothing, and an
            // aid that is not found gives a negative position, which is ignored.
            case 2:
                String eventData = (String) event.data;
                if (TextUtils.isEmpty(eventData)) {
                    break;
                }
                int position = adapter.getPositionByAid(eventData);
                if (position >= 0 && !CollectionUtils.isEmpty(adapter.getData())) {
                    // The backing list is edited in place and only that row is notified, so the
                    // other rows keep their holders; when the last item goes, the empty status and
                    // the empty footer are shown.
                    adapter.getData().remove(position);
                    adapter.notifyItemRemoved(position);
                    if (adapter.getItemCount() == 0) {
                        mStatusView.setVisibility(View.VISIBLE);
                        mStatusView.showEmpty();
                        adapter.showLoadMoreEmpty();
                    }
                }
                break;
            case 22:
                // Redraws every row, then falls back to the empty state if nothing is left.
                adapter.notifyDataSetChanged();

                if (adapter.getItemCount() == 0) {
                    mStatusView.setVisibility(View.VISIBLE);
                    mStatusView.showEmpty();
                    adapter.showLoadMoreEmpty();
                }
                break;
            case 21:
                // Data is the Aweme to scroll to; a null item, or an aid at position -1, returns
                // without scrolling, and offset 0 puts the item at the top edge of the list.
                Aweme aweme = (Aweme) event.data;
                if (aweme == null) {
                    return;
                }
                int index = adapter.getPositionByAid(aweme.getAid());
                if (index == -1) {
                    return;
                }
                layoutManager.scrollToPositionWithOffset(index, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The host activity must implement CarPlayPredicate or this cast throws; rebinding and
        // loading run only when it reports ready and the panel is user-visible.
        if (((CarPlayPredicate) getActivity()).isReady()
                && userVisible) {
            rebindVisibleItems();
            notifyPresenterLoad(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a visible panel clears pendingInit and pauses playback on stop.
        if (userVisible) {
            pendingInit = false;
            releasePresenter();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = obtainAdapter();

        layoutManager = new WrapGridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(layoutManager);
        // Three columns with a 1 dp gap supplied by GridSpaceDecoration.
        mListView.addItemDecoration(new GridSpaceDecoration(3, (int) UIUtils.dip2Px(getContext(), 1), false));
        mListView.setAdapter(adapter);
        ItemVisibilityListener visibilityListener = new ItemVisibilityListener();
        mListView.addOnScrollListener(visibilityListener);
        // attachListeners returns the list that is kept from here on, and the play helper is built
        // on that instance together with the visibility listener registered above.
        mListView = RecyclerViewHelper.attachListeners(mListView, config);
        loadPresenter = new RecyclerViewPlayHelper(mListView, visibilityListener);
        // refreshController wraps the bound refresh layout; the show methods call it without null
        // checks, so they rely on this having run.
        refreshController = new SwipeRefreshBridge(mRefreshLayout);
    }

    public final void addScrollListener(RecyclerView.OnScrollListener listener) {
        // Before the list exists the listener is dropped, not queued.
        if (mListView == null) {
            return;
        }
        mListView.addOnScrollListener(listener);
    }

    @Override
    public final void showLoadMoreError(Exception e) {
        if (!isViewValid()) {
            return;
        }

        adapter.showLoadMoreError();
    }

    @Override
    public final void showRefreshError(Exception e) {
        if (!isViewValid()) {
            return;
        }

        refreshController.setRefreshing(false);
        // The toast appears only for a refresh that is not silent; the spinner stops either way.
        if (!silentRefresh) {
            UIUtils.displayToast(getActivity(), R.string.load_failed);
        }
    }

    public final void addAdapterCallback(FeedAdapter.AdapterCallback callback) {
        // Ignored before onViewCreated creates the adapter; otherwise the adapter's setter also
        // clears pendingInit.
        if (adapter == null) {
            return;
        }
        adapter.setAdapterCallback(callback);
    }

    @Override
    public final void showMoreData(List<Aweme> loadMoreList, boolean hasMore) {
        if (!isViewValid()) {
            return;
        }

        refreshController.setRefreshing(false);
        // hasMore false switches the footer to its empty state and true resets it so more can
        // load; the items are appended after that, and the play helper then loads with resume
        // true.
        setFooterVisible(hasMore);
        adapter.appendData(loadMoreList);
        notifyPresenterLoad(true);
    }

    @Override
    public final void onItemRemoved(int position) {
        if (isViewValid()) {
            adapter.notifyItemRemoved(position);
        }
    }

    public final void setDataListener(Pinnable listener) {
        this.dataListener = listener;
    }

    @Override
    public final void showLoadError(Exception e) {
        if (!isViewValid()) {
            return;
        }

        refreshController.setRefreshing(false);
        mStatusView.setVisibility(View.VISIBLE);
        mStatusView.showError();
    }

    @Override
    public final void showData(List<Aweme> loadMoreList, boolean hasMore) {
        if (!isViewValid()) {
            return;
        }

        // The adapter's current items are released from the shared cache before setData is given
        // the new list.
        List<Aweme> objectList = adapter.getData();
        AwemeManager.getInstance().lifeCycleClearCache(objectList);
        // The status view is reset and hidden before the new list is set, so an earlier empty or
        // error state does not stay over the data.
        mStatusView.reset();
        mStatusView.setVisibility(View.GONE);
        refreshController.setRefreshing(false);
        adapter.setData(loadMoreList);
        setFooterVisible(hasMore);
        notifyPresenterLoad(true);
    }

    @Override
    public final void showRefreshData(List<Aweme> refreshList, boolean hasMore) {
        if (!isViewValid()) {
            return;
        }

        // With more pages or a silent refresh the list is replaced, and only a visible, non-silent
        // refresh scrolls to the top and loads. Example: hasMore false and silentRefresh false
        // keep the old items and, if the panel is visible and the host ready, show the no-more
        // toast and scroll to position 0.
        if (hasMore || silentRefresh) {
            adapter.refreshData(refreshList);
            if (!silentRefresh && isFragmentActive()) {
                scrollToPositionSafely(0);
                notifyPresenterLoad(true);
            }
        } else {
            if (userVisible && getActivity() != null && ((CarPlayPredicate) getActivity()).isReady()) {
                UIUtils.displayToast(getActivity(), R.string.cur_no_more);
                scrollToPositionSafely(0);
            }

        }
        // The spinner is stopped on every path that passes the view check.
        refreshController.setRefreshing(false);
    }

    public final int getLayoutType() {
        // Always 1 for this panel.
        return 1;
    }

    public final void setFooterVisible(boolean visible) {
        if (visible) {
            adapter.resetLoadMoreState();
        } else {
            adapter.showLoadMoreEmpty();
        }
    }

    /**
     * Logs a "show" event for the holder's aweme, labelled by the page type.
     */
    private void logShowEvent(AbstractFeedHolder holder) {
        if (holder == null || !isViewValid()) {
            return;
        }

        // Each logged show sets pendingInit, which blocks rebindVisibleItems until something
        // clears it.
        pendingInit = true;

        // Stays empty when pageType matches none of the three pages, and the show is still logged
        // with that empty label.
        String event = "";

        AwemeManager.getInstance();
        // Request JSON built from the holder's item and feedPosition; display is always dual, and
        // style text is added only for the three known pages, so homepage_hot gives event
        // homepage_hot with style text.
        JSONObject extra = AwemeManager.buildRequestJson(holder.aweme, feedPosition);
        try {
            extra.put("display", "dual");
            if (TextUtils.equals(pageType, "homepage_fresh")) {
                event = "homepage_fresh";
                extra.put("style", "text");
            } else if (TextUtils.equals(pageType, "homepage_hot")) {
                event = "homepage_hot";
                extra.put("style", "text");
            } else if (TextUtils.equals(pageType, "homepage_follow")) {
                event = "homepage_follow";
                extra.put("style", "text");
            }
        } catch (JSONException e) {
            // A JSON failure is printed and the show is still logged with whatever fields were
            // already added.
            e.printStackTrace();
        }
        getContext();
        EventLogger.logEvent("show", event, holder.getTypeName(), 0L,
                extra);
    }

    @Override
    public final void onItemAdded(List list, int position) {
    }

    private void scrollToPositionSafely(final int position) {
        // Posting defers the scroll to a later main-thread message, after the current adapter
        // update has been handed to the list.
        mListView.post(new Runnable() {
            @Override
            public final void run() {
                mListView.scrollToPosition(position);
            }
        });
    }

    private void notifyPresenterLoad(boolean resume) {
        if (loadPresenter != null) {
            // The first argument is always false from this panel; resume is true after new data
            // and false from reloadFeed.
            loadPresenter.postLoad(false, resume);
        }
    }

    public final void setSilentRefresh(boolean silentRefresh) {
        this.silentRefresh = silentRefresh;
    }

    public final void updateLabel(String label) {
        if (mListView instanceof FpsRecyclerView) {
            FpsRecyclerView fpsRecyclerView = (FpsRecyclerView) mListView;
            fpsRecyclerView.setLabel(label);
        }
        // The assignment below compiles without a cast, so the adapter is already a FeedAdapter
        // and this test fails only when adapter is null.
        if (adapter instanceof FeedAdapter) {
            FeedAdapter feedAdapter = adapter;
            feedAdapter.label = label;
        }
    }
}

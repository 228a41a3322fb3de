/*
 * newInstance packs the arguments, onCreate reads them and binds a presenter whose model depends
 * on type, and onViewCreated builds the status view and the three-column grid, loading at once if
 * the tab is already current or its page selected. Loading is gated by loadPending: loadData
 * clears it before the first request, setUserId sets it again for a new user, and a failed first
 * page sets it back. The presenter answers through the ListView callbacks, which switch between
 * the full-page status view and the adapter's list and footer. The adapter gets this fragment as
 * its load-more callback, and a tap hands the presenter's model to AwemeManager before routing to
 * the detail page.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.callback.AwemeItemClickListener;
import com.ss.android.ugc.aweme.carplay.detail2.AwemeDetailAdapter;
import com.ss.android.ugc.aweme.common.list.ListPresenter;
import com.ss.android.ugc.aweme.common.list.ListView;
import com.ss.android.ugc.aweme.common.widget.LoadingStatusView;
import com.ss.android.ugc.aweme.feed.AwemeManager;
import com.ss.android.ugc.aweme.common.adapter.FeedAdapter;
import com.ss.android.ugc.aweme.feed.listener.LoadMoreController;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.lifecycle.RouteUrlBuilder;
import com.ss.android.ugc.aweme.lifecycle.RouterFacade;
import com.ss.android.ugc.aweme.music.util.ProfileTabFragment;
import com.ss.android.ugc.aweme.profile.presenter.AwemeListPresenter;
import com.ss.android.ugc.aweme.profile.presenter.DeletedAwemePresenter;
import com.ss.android.ugc.aweme.profile.widget.SpaceItemDecoration;

import java.util.List;

/**
 * One tab of a profile page: a grid of the user's posts (type 0) or liked videos (type 1), paged
 * from the server. A tap opens the video in the detail page, which keeps paging through this
 * tab's list.
 */
public class AwemeListFragment extends ProfileTabFragment
        implements ListView<Aweme>, AwemeItemClickListener, LoadMoreController, FeedAdapter.AdapterCallback {
    /**
     * Columns of the grid's layout manager.
     */
    private static final int SPAN_COUNT = 3;

    /** Drives the list; its model pages the user's videos (posts also count hidden ones). */
    public final ListPresenter<AwemeListPresenter> presenter = new ListPresenter<>();
    /** How many of the user's posts are hidden from this list (set by HiddenCountPresenter). */
    public int hiddenAwemeCount;

    private int type;
    private String userId;
    private boolean isMyProfile;
    private int bottomPadding;
    private String enterMethod;
    private boolean fromFeedDetail;
    private boolean currentTab;
    private boolean pageSelected;
    private boolean privateList;
    /**
     * Starts true so the first loadData goes through; true again whenever a new user id arrives or
     * a first page fails.
     */
    private boolean loadPending = true;
    /**
     * -1 until updateCount stores the server's count.
     */
    private int totalCount = -1;

    private LoadingStatusView statusView;
    private RecyclerView recyclerView;
    private AwemeDetailAdapter adapter;

    public static AwemeListFragment newInstance(int bottomPadding, int type, String userId, boolean isMyProfile) {
        AwemeListFragment fragment = new AwemeListFragment();
        Bundle args = new Bundle();
        args.putInt("bottom_padding", bottomPadding);
        args.putInt("type", type);
        args.putString("uid", userId);
        args.putBoolean("is_my_profile", isMyProfile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            bottomPadding = args.getInt("bottom_padding");
            type = args.getInt("type");
            // A user id set through setUserId before onCreate wins over the argument.
            if (userId == null) {
                userId = args.getString("uid");
            }
            isMyProfile = args.getBoolean("is_my_profile");
        }
        // Posts (type 0) are paged by DeletedAwemePresenter, every other type by
        // AwemeListPresenter.
        presenter.bindModel(type == 0 ? new DeletedAwemePresenter() : new AwemeListPresenter());
        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.carplay_fragment_detail_aweme_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusView = view.findViewById(R.id.status_view);
        recyclerView = view.findViewById(R.id.recycler_view);
        LoadingStatusView.Builder builder = new LoadingStatusView.Builder(getContext());
        builder.setTextColor(ContextCompat.getColor(requireContext(), R.color.setting_item_right_tx_color));
        // showFavoriteList may run before the view exists, so the empty text follows the stored
        // flag here.
        builder.setEmptyText(privateList ? R.string.favorite_list_private : R.string.empty_works);
        builder.setLoadingText(R.string.load_status_loading);
        // The retry calls refresh directly, skipping the loadPending and network checks of
        // loadData.
        builder.setErrorView(R.string.load_status_error, v -> refresh());
        statusView.setBuilder(builder);

        // Only the bottom padding is replaced; with clipToPadding off, the last row can scroll up
        // into that padding instead of being cut by it.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(), bottomPadding);
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new WrapGridLayoutManager(getContext(), SPAN_COUNT, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) UIUtils.dip2Px(getContext(), 6f)));
        // The adapter's event name follows the tab type, matching the refer value used in
        // onItemClick.
        adapter = new AwemeDetailAdapter(type == 0 ? "personal_homepage" : "like");
        adapter.setLoadMoreCallback(this);
        adapter.clickListener = this;
        recyclerView.setAdapter(adapter);
        // A tab made current before its view existed loads now; otherwise it waits for
        // setPageSelected.
        if (currentTab || pageSelected) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment is torn down.
        presenter.release();
        super.onDestroy();
    }

    /** This tab is the one shown in the profile pager. */
    public void setCurrentTab(boolean currentTab) {
        this.currentTab = currentTab;
    }

    /** The profile page itself is the selected page; the shown tab then loads. */
    public void setPageSelected(boolean pageSelected) {
        this.pageSelected = pageSelected;
        // loadData still returns early if the view is not built, the first page was already asked
        // for, or the list is private.
        if (pageSelected && currentTab) {
            loadData();
        }
    }

    /**
     * Same as setCurrentTab: marks the tab without loading it.
     */
    public void setActiveTab(boolean active) {
        setCurrentTab(active);
    }

    public void setFromFeedDetail(boolean fromFeedDetail) {
        this.fromFeedDetail = fromFeedDetail;
    }

    public void setUserId(String userId) {
        // A null or unchanged id is ignored; a new id only marks the list for reloading and sends
        // no request by itself.
        if (userId != null && !userId.equals(this.userId)) {
            this.userId = userId;
            loadPending = true;
        }
    }

    public void setEnterMethod(String enterMethod) {
        this.enterMethod = enterMethod;
    }

    /** The user keeps this list private: show that instead of loading it. */
    public void showFavoriteList(boolean privateList) {
        this.privateList = privateList;
        // Before the view exists only the flag is kept and onViewCreated applies it; passing false
        // neither reloads nor restores the normal empty text.
        if (privateList && statusView != null) {
            statusView.setBuilder(statusView.toBuilder().setEmptyText(R.string.favorite_list_private));
            adapter.setData(null);
            statusView.showEmpty();
        }
    }

    /** The server's count of videos in this tab; 0 shows the empty view without a request. */
    public void updateCount(int total) {
        this.totalCount = total;
        // Only when the adapter holds nothing, so a count of 0 arriving after items were shown
        // leaves them in place.
        if (total == 0 && statusView != null && (adapter.getItemCount() == 0)) {
            statusView.showEmpty();
        }
    }

    /** Loads the first page once the view exists (and again after the user changed). */
    public void loadData() {
        // A refused network check returns before loadPending is cleared, so a later call tries
        // again.
        if (statusView == null || !loadPending || privateList) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            UIUtils.displayToast(getContext(), R.string.network_unavailable);
            return;
        }
        loadPending = false;
        refresh();
    }

    @Override
    public void refresh() {
        // Sends a request for this tab's user and type; unlike loadData it checks neither
        // loadPending, privateList nor the network.
        presenter.sendRequest(1, true, userId, type, 0);
    }

    @Override
    public void reset() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public boolean canLoadMore() {
        // False while any request runs or when the model reports no more pages.
        return !presenter.isLoading() && hasMore();
    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

    @Override
    public boolean hasMore() {
        // No model yet means no more pages.
        return presenter.getModel() != null && presenter.getModel().hasMore();
    }

    @Override
    public void loadMore() {
        // Both guards keep a second page request from going out while one is running or after the
        // last page.
        if (!presenter.isLoading() && hasMore()) {
            presenter.sendRequest(4, false, userId, type, 0);
        }
    }

    /** The fling preloader tells whether a page is being asked for; the list's own state decides. */
    @Override
    public void setLoading(boolean loading) {
        // Only the end of a load is handled: with no pages left the footer shows the end; a load
        // starting changes nothing here.
        if (!loading && adapter != null && !hasMore()) {
            adapter.showLoadMoreEmpty();
        }
    }

    @Override
    public void onItemClick(View view, Aweme aweme, String eventType) {
        // Taps are dropped once the activity is finishing, since the route opens from it.
        if (aweme == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            UIUtils.displayToast(getContext(), R.string.network_unavailable);
            return;
        }
        // The detail page pages on through this tab's own model.
        AwemeManager.getInstance().loader = presenter.getModel();
        String url = RouteUrlBuilder.of("aweme://aweme/detail/" + aweme.getAid())
                .addStringParam("refer", type == 0 ? "personal_homepage" : "like")
                .addStringParam("video_from", isMyProfile ? "from_profile_self" : "from_profile_other")
                .addIntParam("video_type", type)
                .addStringParam("userid", userId)
                .addStringParam("enter_method", enterMethod)
                .build();
        RouterFacade.open(getActivity(), url);
    }

    @Override
    public void showLoading() {
        // The full-page loading view shows only over an empty list; while items are shown a
        // refresh leaves them visible.
        if (statusView != null && adapter.getItemCount() == 0) {
            statusView.showLoading();
        }
    }

    @Override
    public void showRefreshing() {
        showLoading();
    }

    @Override
    public void showData(List<Aweme> list, boolean hasMore) {
        // Answers arriving before the view is built are dropped.
        if (statusView == null) {
            return;
        }
        statusView.hideCurrent();
        // showMoreData also goes through here, so the list it receives replaces whatever the
        // adapter held.
        adapter.setData(list);
        // The footer either waits for the next page or marks the end of the list.
        if (hasMore) {
            adapter.resetLoadMoreState();
        } else {
            adapter.showLoadMoreEmpty();
        }
    }

    @Override
    public void showRefreshData(List<Aweme> list, boolean hasMore) {
        showData(list, hasMore);
    }

    @Override
    public void showMoreData(List<Aweme> list, boolean hasMore) {
        showData(list, hasMore);
    }

    @Override
    public void showEmpty() {
        if (statusView != null) {
            // Clears items left from an earlier load so the empty view is not shown over stale
            // videos.
            adapter.setData(null);
            statusView.showEmpty();
        }
    }

    @Override
    public void showLoadError(Exception exc) {
        if (statusView != null) {
            // The error view replaces the whole page, even when items were already shown.
            statusView.showError();
        }
        // A failed first page may be asked for again.
        loadPending = true;
    }

    @Override
    public void showRefreshError(Exception exc) {
        showLoadError(exc);
    }

    @Override
    public void showLoadMoreError(Exception exc) {
        // Only the footer shows the failure; items already shown and loadPending stay as they
        // were.
        if (adapter != null) {
            adapter.showLoadMoreError();
        }
    }

    @Override
    public void showLoadMoreEnd() {
        // Marks the end in the footer without touching the items shown.
        if (adapter != null) {
            adapter.showLoadMoreEmpty();
        }
    }
}

/*
 * Base for screens that show one user's follower or following list, taking ListView callbacks from
 * a ListPresenter and UserInfoView callbacks for the owner's count. onCreate reads UserParams from
 * the arguments; onViewCreated binds views by reflection, sets up the status view, adapter and
 * scroll listener, then calls bindPresenter and refreshData, which sends mode 1. Scrolling down to
 * the last row sends mode 4 when the presenter is idle and the model has more. The status view is
 * used for loading and errors only while the adapter is empty, so rows already shown stay visible.
 */
package com.ss.android.ugc.aweme.following.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.list.ListModel;
import com.ss.android.ugc.aweme.common.list.ListPresenter;
import com.ss.android.ugc.aweme.common.list.ListView;
import com.ss.android.ugc.aweme.common.widget.LoadingStatusView;
import com.ss.android.ugc.aweme.following.model.FollowUserListModel;
import com.ss.android.ugc.aweme.following.ui.adapter.FollowingAdapter;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.presenter.UserInfoView;

import java.io.Serializable;
import java.util.List;

import butterknife.Unbinder;

/**
 * A paged list of users (a user's followers or followings) with its title, the owner's count and
 * a status view for loading, empty and error. Subclasses give the layout, texts and presenter.
 */
public abstract class SimpleUserFragment extends Fragment implements ListView<User>, UserInfoView {

    /** Which of a user's lists a screen shows. */
    public enum FollowListType {
        following, follower
    }

    /** Whose list is shown, handed over in the arguments under "user_params". */
    public static class UserParams implements Serializable {
        private final String uid;
        private final User user;
        private final FollowListType type;
        private final boolean isLocalTest;

        public UserParams(String uid, User user, FollowListType type, boolean isLocalTest) {
            this.uid = uid;
            this.user = user;
            this.type = type;
            this.isLocalTest = isLocalTest;
        }

        public String getUid() {
            return uid;
        }

        public User getUser() {
            return user;
        }

        public FollowListType getType() {
            return type;
        }
    }

    /**
     * Set in onCreate and never null afterwards.
     */
    protected UserParams mUserParams;
    protected FollowingAdapter mAdapter;
    /**
     * Filled by bindViews; titleView and followerFollowingCount are null-checked before use, this
     * field and mRecyclerView are not.
     */
    LoadingStatusView mStatusView;
    RecyclerView mRecyclerView;
    TextView titleView;
    TextView followerFollowingCount;
    private Unbinder unbinder;

    abstract int getLayoutId();

    protected abstract int getEmptyHint();

    protected abstract boolean isCurrentUser();

    protected abstract int getTitleRes();

    protected abstract void bindPresenter();

    protected abstract ListPresenter getPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments fall back to an empty uid, no user and the following list.
        mUserParams = args == null ? null : (UserParams) args.getSerializable("user_params");
        if (mUserParams == null) {
            mUserParams = new UserParams("", null, FollowListType.following, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must run before any view field below is touched.
        unbinder = bindViews(view);
        if (titleView != null) {
            titleView.setText(getTitleRes());
        }
        LoadingStatusView.Builder builder = new LoadingStatusView.Builder(getContext());
        builder.setTextColor(ContextCompat.getColor(requireContext(), R.color.setting_item_right_tx_color));
        builder.setEmptyText(getEmptyHint());
        builder.setLoadingText(R.string.load_status_loading);
        // The error view's retry reruns refreshData.
        builder.setErrorView(R.string.load_status_error, v -> refreshData());
        mStatusView.setBuilder(builder);

        mAdapter = new FollowingAdapter();
        mAdapter.ownerUid = mUserParams.getUid();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Ask for the next page when the last row comes into view.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only downward scrolls count. Example: item count 21 and last visible position 20
                // gives 20 >= 20, so a page is asked for.
                if (dy > 0 && manager != null && manager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    ListPresenter presenter = getPresenter();
                    // These checks keep a second request from starting while one is in flight or
                    // after the model reports no more.
                    if (presenter != null && !presenter.isLoading() && presenter.getModel() != null
                            && ((ListModel) presenter.getModel()).hasMore()) {
                        presenter.sendRequest(4);
                    }
                }
            }
        });
        // bindPresenter must come first, since refreshData does nothing while getPresenter returns
        // null.
        bindPresenter();
        refreshData();
    }

    /**
     * Runs the generated view binding of this screen's class (FollowerListFragment_ViewBinding,
     * ...), which also binds the fields of this base class.
     */
    private Unbinder bindViews(View view) {
        // Walks from the runtime class up to, but not including, Fragment; the first class with a
        // generated binding wins, so a subclass's binding is tried before this class's. If none is
        // found, Unbinder.EMPTY is returned and the view fields stay null.
        for (Class<?> type = getClass(); type != null && type != Fragment.class; type = type.getSuperclass()) {
            try {
                Class<?> binding = Class.forName(type.getName() + "_ViewBinding", true, type.getClassLoader());
                return (Unbinder) binding.getConstructor(type, View.class).newInstance(this, view);
            } catch (ClassNotFoundException e) {
                // No binding generated for this class: try its superclass.
            } catch (ReflectiveOperationException e) {
                // A binding that exists but cannot be built or whose constructor throws stops the
                // screen with IllegalStateException.
                throw new IllegalStateException("view binding of " + type.getName() + " failed", e);
            }
        }
        return Unbinder.EMPTY;
    }

    @Override
    public void onDestroyView() {
        if (getPresenter() != null) {
            getPresenter().release();
        }
        // unbinder is cleared after unbinding, so a later call skips it.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /** The model the list pages (for presenters that change its rows, e.g. removing a follower). */
    public FollowUserListModel getModel() {
        // The cast requires the presenter's model to be a FollowUserListModel.
        return getPresenter() == null ? null : (FollowUserListModel) getPresenter().getModel();
    }

    protected void refreshData() {
        if (getPresenter() != null) {
            getPresenter().sendRequest(1);
        }
    }

    @Override
    public void showLoading() {
        // The spinner shows only over an empty list; a reload with rows shown keeps them visible.
        if (mAdapter.getData().isEmpty()) {
            mStatusView.showLoading();
        }
    }

    @Override
    public void showRefreshing() {
        showLoading();
    }

    @Override
    public void showData(List<User> list, boolean hasMore) {
        mStatusView.hideCurrent();
        mAdapter.setData(list);
        // The footer is switched on with any data and off again in showEmpty.
        mAdapter.setShowFooter(true);
        mAdapter.setHasMore(hasMore);
    }

    @Override
    public void showRefreshData(List<User> list, boolean hasMore) {
        showData(list, hasMore);
    }

    @Override
    public void showMoreData(List<User> list, boolean hasMore) {
        showData(list, hasMore);
    }

    @Override
    public void showEmpty() {
        mAdapter.setData(null);
        mAdapter.setShowFooter(false);
        mStatusView.showEmpty();
    }

    @Override
    public void showLoadError(Exception e) {
        mStatusView.showError();
    }

    @Override
    public void showRefreshError(Exception e) {
        showLoadLatestError(e);
    }

    /** A refresh failed while the list was shown: the shown rows stay. */
    public void showLoadLatestError(Exception e) {
        // With rows shown the error is not displayed and the rows stay.
        if (mAdapter.getData().isEmpty()) {
            mStatusView.showError();
        }
    }

    @Override
    public void showLoadMoreError(Exception e) {
        // After a failed page the adapter keeps hasMore true.
        mAdapter.setHasMore(true);
    }

    @Override
    public void showLoadMoreEnd() {
        mAdapter.setHasMore(false);
    }

    /** The list owner was reloaded (after a follow change): show the fresh count. */
    @Override
    public void onUserLoaded(User user) {
        if (followerFollowingCount == null || user == null) {
            return;
        }
        // The follower list shows the fans count, any other type the following count.
        int count = mUserParams.getType() == FollowListType.follower ? user.getFansCount() : user.getFollowingCount();
        followerFollowingCount.setText(String.valueOf(count));
    }

    /**
     * Counts the UserInfoView may report that this screen does not show.
     */
    @Override
    public void onAwemeCountLoaded(int count) {
    }

    @Override
    public void onFavoriteCountLoaded(int count) {
    }
}

/*
 * Shows the accounts followed by the user in mUserParams, using the SimpleUserFragment list.
 * bindPresenter builds a FollowingListPresenter for that uid, and getPresenter passes it to the
 * base class. onViewCreated puts the following count in the header. Titles and empty hints switch
 * on whether the list is the logged-in user's. Load failures show a toast, and a retry is wired on
 * a full failure.
 */
package com.ss.android.ugc.aweme.following.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.util.ResourceUtils;
import com.ss.android.ugc.aweme.common.list.ListPresenter;
import com.ss.android.ugc.aweme.following.model.FollowingListModel;
import com.ss.android.ugc.aweme.following.presenter.FollowingListPresenter;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

/**
 * 关注列表
 */
public class FollowingListFragment extends SimpleUserFragment {

    private FollowingListPresenter followingPresenter;

    public static SimpleUserFragment newInstance(Bundle bundle) {
        SimpleUserFragment fragment = new FollowingListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    final int getLayoutId() {
        return R.layout.fragment_following_list_carplay;
    }

    @Override
    protected final int getEmptyHint() {
        // The logged-in user's own list and another user's list get different empty hints.
        if (isCurrentUser()) {
            return R.string.no_follow_friend_hint;
        } else {
            return R.string.follow_no_people_hint;
        }
    }

    @Override
    protected final boolean isCurrentUser() {
        return UserManager.inst().getCurUserId().equals(mUserParams.getUid());
    }

    @Override
    protected final int getTitleRes() {
        if (isCurrentUser()) {
            return R.string.follow_list_title;
        }
        return R.string.follow_list_title_others;
    }

    @Override
    protected final void bindPresenter() {
        followingPresenter = new FollowingListPresenter();
        followingPresenter.bindView(this);
        // The model is keyed by the uid from mUserParams, which must be set before this runs.
        followingPresenter.bindModel(new FollowingListModel(mUserParams.getUid()));
    }

    @Override
    protected final ListPresenter getPresenter() {
        return followingPresenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mUserParams must carry a user here, because the count is read from it and only the count
        // view is checked for null.
        User user = mUserParams.getUser();
        if (followerFollowingCount != null) {
            followerFollowingCount.setText(String.valueOf(user.getFollowingCount()));
        }
    }

    @Override
    public void showLoadError(Exception e) {
        UIUtils.displayToast(getContext(), ResourceUtils.getStringById(R.string.network_load_error));
        // After status 2 is set, the status view's child at index 2 becomes the retry target. When
        // offline it only toasts; when online it shows the footer and calls sendRequest(1).
        mStatusView.setStatus(2);
        mStatusView.getChildAt(2)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                                    UIUtils.displayToast(getContext(), R.string.network_unavailable);
                                } else {
                                    mAdapter.setShowFooter(true);
                                    followingPresenter.sendRequest(1);
                                }
                            }
                        });
    }

    @Override
    public void showLoadLatestError(Exception e) {
        // Base handling runs first, then the network error toast; load-more errors follow the same
        // order.
        super.showLoadLatestError(e);
        UIUtils.displayToast(getContext(), ResourceUtils.getStringById(R.string.network_load_error));
    }

    @Override
    public void showLoadMoreError(Exception e) {
        super.showLoadMoreError(e);
        UIUtils.displayToast(getContext(), ResourceUtils.getStringById(R.string.network_load_error));
    }

    @OnClick(R.id.new_back_btn)
    public void OnClick(View v) {
        // Only the back button's id leads to the activity's back press.
        if (v.getId() == R.id.new_back_btn) {
            getActivity().onBackPressed();
        }
    }
}

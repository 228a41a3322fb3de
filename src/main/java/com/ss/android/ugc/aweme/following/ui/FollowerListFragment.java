/*
 * Shows the followers of the user in mUserParams on top of the SimpleUserFragment list.
 * bindPresenter builds a FollowerListPresenter bound to this view and to a model for that uid, and
 * getPresenter hands it to the base class. onViewCreated adds a UserPresenter for the adapter's
 * follow actions and fills the header count. Titles and empty hints depend on whether the list
 * belongs to the logged-in user. Load failures show a toast, and a full failure also wires a retry
 * onto the status view.
 */
package com.ss.android.ugc.aweme.following.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.util.ResourceUtils;
import com.ss.android.ugc.aweme.following.ui.adapter.FollowingAdapter;
import com.ss.android.ugc.aweme.common.list.ListPresenter;
import com.ss.android.ugc.aweme.following.model.FollowerListModel;
import com.ss.android.ugc.aweme.following.presenter.FollowerListPresenter;
import com.ss.android.ugc.aweme.following.ui.adapter.FollowingAdapter;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.presenter.UserPresenter;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.util.ProfileUtils;

/**
 * 粉丝列表
 */
public class FollowerListFragment extends SimpleUserFragment {
    @BindView(R.id.fans_influence_txt)
    TextView txtFansInfluence;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.fans_divider)
    View fansDivider;

    @BindView(R.id.new_back_btn)
    View newBackBtn;

    private FollowerListPresenter followerPresenter;
    private UserPresenter userPresenter;

    public static SimpleUserFragment newInstance(Bundle bundle) {
        SimpleUserFragment fragment = new FollowerListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    final int getLayoutId() {
        return R.layout.fragment_follower_list_carplay;
    }

    @Override
    protected final void bindPresenter() {
        // The model is created from the uid in mUserParams, so those parameters must be set before
        // bindPresenter runs.
        followerPresenter = new FollowerListPresenter();
        followerPresenter.bindView(this);
        followerPresenter.bindModel(new FollowerListModel(mUserParams.getUid()));
    }

    @Override
    protected final void refreshData() {
        super.refreshData();
    }

    @Override
    protected final int getEmptyHint() {
        if (isCurrentUser()) {
            return R.string.no_follower_friend_hint;
        } else {
            return R.string.follower_no_people_hint;
        }
    }

    @Override
    protected final boolean isCurrentUser() {
        // Compares the logged-in user id with the list owner's uid; the title and empty hint
        // follow this result.
        return UserManager.inst().getCurUserId().equals(mUserParams.getUid());
    }

    @Override
    protected final int getTitleRes() {
        if (isCurrentUser()) {
            return R.string.follower_list_title;
        }
        return R.string.follower_list_title_others;
    }

    public final FollowingAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected final ListPresenter getPresenter() {
        return followerPresenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The UserPresenter survives view recreation and is rebound to this fragment each time,
        // then shared with the adapter as its followPresenter.
        if (userPresenter == null) {
            userPresenter = new UserPresenter();
        }
        userPresenter.bindView(this);
        mAdapter.followPresenter = userPresenter;

        User user = mUserParams.getUser();
        // The header shows the user's fans count, and is left unset when the count view or the
        // user is absent.
        if (followerFollowingCount != null && user != null) {
            followerFollowingCount.setText(String.valueOf(user.getFansCount()));
        }
        // On another user's verified profile the influence text stays and the title bar is tinted.
        // On an unverified one the text and its divider are hidden. On one's own list, or with no
        // user, only the text is hidden.
        if (user != null && !isCurrentUser()) {
            if (ProfileUtils.isVerified(user)) {
                titleLayout.setBackgroundColor(ContextCompat.getColor(getContext(),
                        R.color.s5));
            } else {
                txtFansInfluence.setVisibility(View.GONE);
                fansDivider.setVisibility(View.GONE);
            }
        } else {
            txtFansInfluence.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadError(Exception e) {
        UIUtils.displayToast(getContext(), ResourceUtils.getStringById(R.string.network_load_error));
        // After status 2 is set, the status view's child at index 2 gets the retry handler. When
        // offline it only toasts; otherwise it shows the footer and calls sendRequest(1) again.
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
                                    followerPresenter.sendRequest(1);
                                }
                            }
                        });
    }

    @Override
    public void showLoadLatestError(Exception e) {
        // Base handling runs first and the toast is added after it; load-more errors follow the
        // same order.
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
        if (v.getId() == R.id.new_back_btn) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Lowers the displayed count by one but not below zero, then tells the adapter the row is
     * gone. The count text must parse as a long: "5" becomes 4, and "0" stays 0.
     */
    public final void onItemRemoved(int position) {
        Long value = Long.parseLong(followerFollowingCount.getText().toString());
        followerFollowingCount.setText(String
                .valueOf((value - 1L) >= 0 ? (value - 1L) : 0L));

        FollowingAdapter fansAdapter = this.mAdapter;
        // A header occupies adapter slot 0, so data position 3 is adapter row 4.
        if (fansAdapter.hasHeader()) {
            fansAdapter.notifyItemRemoved(position + 1);
        } else {
            fansAdapter.notifyItemRemoved(position);
        }
    }
}

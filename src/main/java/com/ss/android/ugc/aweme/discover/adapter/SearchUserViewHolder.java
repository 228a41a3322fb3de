/*
 * Shows one searched user and opens their profile on a tap. Whoever binds the row must fill user,
 * because openProfile reads that field and not searchUser. Follow changes from the button refresh
 * the given FollowingAdapter when there is one.
 */
package com.ss.android.ugc.aweme.discover.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.discover.model.SearchUser;
import com.ss.android.ugc.aweme.follow.widget.UserFollowBlock;
import com.ss.android.ugc.aweme.following.ui.adapter.FollowingAdapter;
import com.ss.android.ugc.aweme.following.ui.view.FollowUserBtn;
import com.ss.android.ugc.aweme.lifecycle.RouterFacade;
import com.ss.android.ugc.aweme.profile.model.User;

/**
 * A user row of the search results: avatar, nickname (keyword marked), id, follower count and a
 * follow button. A tap opens the user's profile.
 */
public class SearchUserViewHolder extends BaseSearchViewHolder {
    public TextView mTvUsername;
    public RemoteImageView mIvAvator;
    public TextView mTvDesc;
    public TextView mTvAwemeId;
    public TextView mTvFansCnt;
    public UserFollowBlock followBlock;
    public SearchUser searchUser;
    /**
     * The user the row taps through to. It may be null until the row is bound, and then taps do
     * nothing.
     */
    public User user;

    public SearchUserViewHolder(View itemView, FollowingAdapter followingAdapter) {
        super(itemView);
        mTvUsername = itemView.findViewById(R.id.search_user_name);
        mIvAvator = itemView.findViewById(R.id.search_user_avatar);
        mTvDesc = itemView.findViewById(R.id.search_user_desc);
        mTvAwemeId = itemView.findViewById(R.id.search_user_aweme_id);
        mTvFansCnt = itemView.findViewById(R.id.search_user_fans_count);
        FollowUserBtn followButton = itemView.findViewById(R.id.search_user_follow);
        // A follow from this row also changes the user in the follow list that shares the data.
        followBlock = new UserFollowBlock(followButton, updated -> {
            // followingAdapter may be null, and then nothing else is refreshed.
            if (followingAdapter != null) {
                followingAdapter.notifyDataSetChanged();
            }
        });
        itemView.setOnClickListener(v -> openProfile());
    }

    private void openProfile() {
        // Gives up without a user, with an empty uid (null or ""), or when the view's context is
        // not an Activity. RouterFacade.open needs an Activity, and the cast would otherwise fail.
        if (user == null || TextUtils.isEmpty(user.getUid()) || !(itemView.getContext() instanceof Activity)) {
            return;
        }
        RouterFacade.open((Activity) itemView.getContext(), "aweme://user/profile/carplay/" + user.getUid());
    }
}

/*
 * Binds user search results into rows that show the highlighted nickname, the follower count, an
 * ID line and the avatar. Each row's follow button is connected to a shared follow-status cache.
 * On every bind, the follow block stops observing the cache entry of the user it showed before and
 * starts observing the new user's entry. Rows for the signed-in user get a fixed status and no
 * click handling.
 */
package com.ss.android.ugc.aweme.discover.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.AwemeImageLoader;
import com.ss.android.ugc.aweme.base.util.TextWidthUtils;
import com.ss.android.ugc.aweme.discover.model.SearchUser;
import com.ss.android.ugc.aweme.follow.widget.FollowStatusCache;
import com.ss.android.ugc.aweme.follow.widget.UserFollowBlock;
import com.ss.android.ugc.aweme.following.ui.adapter.FollowingAdapter;
import com.ss.android.ugc.aweme.format.NumberFormatter;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

public final class SearchUserAdapter extends SearchListAdapter<SearchUser> {
    /**
     * Handed unchanged to every SearchUserViewHolder this adapter creates.
     */
    private FollowingAdapter followAdapter;

    public SearchUserAdapter(SearchMobParam mobParam, String keyword, FollowingAdapter followAdapter) {
        super(mobParam, keyword);
        this.followAdapter = followAdapter;
    }

    @Override // com.ss.android.ugc.aweme.discover.adapter.HeaderFooterAdapter
    protected final void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        SearchUserViewHolder searchUserViewHolder = (SearchUserViewHolder) viewHolder;
        SearchUser searchUser = items.get(position);
        // A null result or user returns before anything is written, leaving the holder as it was
        // last bound.
        if (searchUser == null) {
            return;
        }
        User user = searchUser.user;
        if (user == null) {
            return;
        }
        searchUserViewHolder.searchUser = searchUser;
        searchUserViewHolder.user = user;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The nickname is highlighted using the result's position value and appended to a fresh
        // builder on each bind.
        searchUserViewHolder.mTvUsername.setText(spannableStringBuilder.append(TextWidthUtils.highlightSpans(searchUserViewHolder.mIvAvator.getContext(), searchUserViewHolder.user.getNickname(), searchUserViewHolder.searchUser.position)));
        searchUserViewHolder.mTvDesc.setVisibility(View.VISIBLE);
        TextView textView = searchUserViewHolder.mTvDesc;
        // The drawables and padding are reset on each bind, so nothing set earlier on this
        // recycled view remains.
        textView.setCompoundDrawables(null, null, null, null);
        textView.setCompoundDrawablePadding(0);
        searchUserViewHolder.mTvDesc.setText(searchUserViewHolder.itemView.getContext().getString(R.string.fans_cnt, NumberFormatter.formatCount(searchUserViewHolder.user.getFollowerCount())));
        // The unique ID is used unless TextUtils.isEmpty reports it null or empty; in that case
        // the short ID fills the aweme_id format string.
        String shortId = TextUtils.isEmpty(searchUserViewHolder.user.getUniqueId()) ? searchUserViewHolder.user.getShortId() : searchUserViewHolder.user.getUniqueId();
        SpannableString spannableString = new SpannableString(String.format(searchUserViewHolder.itemView.getContext().getResources().getString(R.string.aweme_id), shortId));
        searchUserViewHolder.mTvAwemeId.setText(spannableString);
        // The separate fans count view is hidden, since the count already appears in the
        // description line.
        searchUserViewHolder.mTvFansCnt.setVisibility(View.GONE);
        AwemeImageLoader.displayModel(searchUserViewHolder.mIvAvator, searchUserViewHolder.user.getAvatarThumb());

        // rebind the follow block: stop observing the previous user and observe the new one
        UserFollowBlock followBlock = searchUserViewHolder.followBlock;
        User blockUser = searchUserViewHolder.user;
        if (followBlock.user != null) {
            FollowStatusCache.getInstance();
            String uid = followBlock.user.getUid();
            // Without this removal, a recycled block would keep receiving status updates for its
            // previous user.
            FollowStatusCache.getCache(uid).removeObserver(followBlock);
        }
        followBlock.user = blockUser;
        int followStatus = blockUser.getFollowStatus();
        // For the signed-in user, the button shows status 3 and the method returns before
        // observing or setting a click listener. Any listener from an earlier bind is cleared.
        if (TextUtils.equals(blockUser.getUid(), UserManager.inst().getCurUserId())) {
            followBlock.followView.update(3, followBlock.user.getFollowerStatus());
            followBlock.followView.setOnClickListener(null);
            return;
        }
        // The status comes from the user model at bind time; later changes arrive through the
        // cache observer.
        followBlock.followView.update(followStatus, followBlock.user.getFollowerStatus());
        FollowStatusCache.getInstance();
        String uid = blockUser.getUid();
        // Observation is tied to the follow view's lifecycle owner.
        FollowStatusCache.getCache(uid).observe(followBlock.followView.getLifeCycleOwner(), followBlock);
        // The lambda captures this bind's block and user, so a click toggles the user shown now.
        followBlock.followView.setOnClickListener(v -> UserFollowBlock.toggleFollow(followBlock, blockUser));
    }

    @Override // com.ss.android.ugc.aweme.discover.adapter.HeaderFooterAdapter
    protected final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup) {
        FollowingAdapter followingAdapter = this.followAdapter;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_user, viewGroup, false);
        return new SearchUserViewHolder(view, followingAdapter);
    }
}

/*
 * Supplies a RecyclerView with one row per User, followed by an optional footer row. Each row
 * shows an avatar, name, signature and follow button. Tapping the button runs FollowApi.followUser
 * through TaskExecutor, which is handed followHandler. When that handler gets a FollowStatus, it
 * updates every matching user, refreshes their rows and asks followPresenter to reload ownerUid.
 * setData shares the caller's list, while setShowFooter and setHasMore control whether the footer
 * appears and what it says.
 */
package com.ss.android.ugc.aweme.following.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.profile.api.FollowApi;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.presenter.UserPresenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a follower or following list: avatar, name, signature and a follow button, with a
 * footer row ("loading" / "no more") while the list pages.
 */
public class FollowingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_USER = 0;
    private static final int TYPE_FOOTER = 1;

    /** Reloads the list owner's counts after a follow change from a row. */
    public UserPresenter followPresenter;
    /** Whose list this is; its counts are reloaded after a follow change. */
    public String ownerUid;

    /** The list model's own list, so a row removed from the model is gone here too. */
    private List<User> users = new ArrayList<>();
    private boolean showFooter;
    /**
     * Starts true, so a newly shown footer reads "loading" until setHasMore(false) switches it to
     * "no more".
     */
    private boolean hasMore = true;

    /**
     * Bound to the main looper, so the list updates and notify calls below run on the UI thread
     * whichever thread sends the message; messages without a FollowStatus are ignored.
     */
    private final Handler followHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof FollowStatus) {
                FollowStatus status = (FollowStatus) msg.obj;
                // There is no break, so every row with that uid is updated, including duplicates.
                for (int i = 0; i < users.size(); i++) {
                    User user = users.get(i);
                    if (TextUtils.equals(user.getUid(), status.getUserId())) {
                        user.setFollowStatus(status.getFollowStatus());
                        notifyItemChanged(i);
                    }
                }
                // The owner's counts are reloaded even when no row matched, but only when both a
                // presenter and an owner uid are set.
                if (followPresenter != null && !TextUtils.isEmpty(ownerUid)) {
                    followPresenter.sendRequest(ownerUid);
                }
            }
        }
    };

    public void setData(List<User> data) {
        // A null list becomes an empty one. Otherwise the caller's list is kept as it is, not
        // copied.
        users = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<User> getData() {
        return users;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        // A full refresh is used because the item count grows or shrinks by one.
        notifyDataSetChanged();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // The footer sits at position users.size(), e.g. position 20 with 20 users. It is
        // refreshed only while it is shown, since otherwise that position does not exist.
        if (showFooter) {
            notifyItemChanged(users.size());
        }
    }

    /** This list has no header row; adapter positions are data positions. */
    public boolean hasHeader() {
        return false;
    }

    @Override
    public int getItemCount() {
        // For example, 20 users with the footer shown give 21 items.
        return users.size() + (showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < users.size() ? TYPE_USER : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            // onBindViewHolder casts this holder's itemView to TextView, so the footer layout's
            // root view must be a TextView.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_following_footer, parent, false)) {
            };
        }
        return new UserHolder(inflater.inflate(R.layout.item_following_user, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserHolder) {
            ((UserHolder) holder).bind(users.get(position));
        } else {
            ((TextView) holder.itemView).setText(hasMore ? R.string.following_list_loading : R.string.following_list_no_more);
        }
    }

    final class UserHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView name;
        private final TextView signature;
        private final TextView follow;

        UserHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.following_user_avatar);
            name = view.findViewById(R.id.following_user_name);
            signature = view.findViewById(R.id.following_user_signature);
            follow = view.findViewById(R.id.following_user_follow);
        }

        /**
         * Holders are reused, so every view state that a branch may change has to be set again on
         * each bind.
         */
        void bind(final User user) {
            name.setText(user.getNickname());
            signature.setText(user.getSignature());
            // The url stays null when there is no thumbnail, and Glide is still given that load so
            // the recycled view's earlier request is replaced.
            String url = null;
            if (user.getAvatarThumb() != null && user.getAvatarThumb().getUrlList() != null
                    && !user.getAvatarThumb().getUrlList().isEmpty()) {
                url = user.getAvatarThumb().getUrlList().get(0);
            }
            Glide.with(avatar).load(url).circleCrop().into(avatar);
            // On the signed-in user's own row the button is hidden, and the return leaves that row
            // without a new click listener.
            if (TextUtils.equals(user.getUid(), UserManager.inst().getCurUserId())) {
                follow.setVisibility(View.GONE);
                return;
            }
            // The row must be made visible again because a recycled row may have been hidden.
            follow.setVisibility(View.VISIBLE);
            // Statuses 1 and 2 count as followed; any other value, e.g. 0, shows "follow".
            final boolean following = user.getFollowStatus() == 1 || user.getFollowStatus() == 2;
            follow.setText(following ? R.string.following_list_followed : R.string.following_list_follow);
            follow.setSelected(following);
            follow.setOnClickListener(v -> {
                final String uid = user.getUid();
                // Computed from the status at bind time. A tap on a followed row sends 0 and a tap
                // on an unfollowed row sends 1, and the handler's notifyItemChanged rebinds the
                // row with the new status.
                final int action = following ? 0 : 1;
                TaskExecutor.getInstance().executeWithCallback(followHandler, () -> FollowApi.followUser(uid, action), 0);
            });
        }
    }
}

/*
 * Ties a FollowButtonView to a User. As an Observer, onChanged applies any FollowStatus whose user
 * id matches to the user and redraws the button. toggleFollow works out follow or unfollow from
 * the current status, notifies the update listener, and sends the request through a new profile
 * FollowPresenter. That presenter is released when the view's lifecycle owner is destroyed, and
 * its errors go to ExceptionReporter. The constructor finds the host activity from the view's
 * context and keeps the view registered with LoginCallbackUtils from resume until destroy.
 */
package com.ss.android.ugc.aweme.follow.widget;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.common.utility.Logger;
import com.bytedance.ies.dmt.ui.dialog.DmtDialog;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.network.error.ExceptionReporter;
import com.ss.android.ugc.aweme.carplay.utils.CarPlayActivityUtils;
import com.ss.android.ugc.aweme.presenter.BaseModelPresenter;
import com.ss.android.ugc.aweme.following.ui.view.FollowButtonView;
import com.ss.android.ugc.aweme.login.LoginCallbackUtils;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.presenter.FollowPresenter;
import com.ss.android.ugc.aweme.profile.presenter.FollowView;

public final class UserFollowBlock implements Observer {
    /**
     * Set from outside and optional; the click paths null-check it before calling mobClick.
     */
    public MobClickCallback clickListener;
    public FollowButtonView followView;
    FragmentActivity hostActivity;
    UserUpdateListener listener;
    public User user;

    public interface MobClickCallback {
        void mobClick();
    }

    /**
     * Listener that ignores updates, for callers with no interest in them.
     */
    public static class NoOpUserListener implements UserUpdateListener {
        @Override
        public void onUserUpdated(User user) {
        }
    }

    public interface UserUpdateListener {
        void onUserUpdated(User user);
    }

    // 1 when the user is not followed yet (a follow action), otherwise 0
    static int getFollowAction(User user) {
        return user.getFollowStatus() != 0 ? 0 : 1;
    }

    @Override
    public final void onChanged(Object value) {
        FollowStatus followStatus = (FollowStatus) value;
        // A null status, or a status for a different uid, is ignored; user must be set before any
        // non-null status arrives.
        if (followStatus != null && TextUtils.equals(followStatus.getUserId(), this.user.getUid())) {
            StringBuilder sb = new StringBuilder("onChanged() called with: status = [");
            sb.append(followStatus);
            sb.append("]");
            Logger.d("UserFollowBlock", sb.toString());
            this.user.setFollowStatus(followStatus.getFollowStatus());
            // Redraws the button with the new follow status and the user's existing follower
            // status.
            this.followView.update(followStatus.getFollowStatus(), this.user.getFollowerStatus());
        }
    }

    public static void toggleFollow(final UserFollowBlock block, User user) {
        int followAction = getFollowAction(user);
        if (user.getFollowStatus() != 4 && followAction == 4) {
            new DmtDialog.Builder(block.hostActivity).setMessage(R.string.private_account_follow_dialog_tips)
                    .setThemeRes(android.R.style.Theme_Material_Dialog).setPositiveButton(R.string.i_konw, null)
                    .create().showDefaultDialog();
        }
        // Example: status 0 gives actionType 1 (follow); status 2 gives 0 (unfollow). It is sent
        // with the uid as the request arguments.
        int actionType = user.getFollowStatus() == 0 ? 1 : 0;
        if (block.listener != null) {
            // The listener is called before the request is sent, with the user object this method
            // has not changed.
            block.listener.onUserUpdated(user);
        }
        String uid = user.getUid();
        final FollowPresenter followPresenter = new FollowPresenter();
        followPresenter.sendRequest(uid, Integer.valueOf(actionType));
        // Each toggle adds its own observer, so every presenter created here is released when the
        // view's owner is destroyed.
        block.followView.getLifeCycleOwner().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            protected void onDestroy() {
                followPresenter.release();
            }
        });
        followPresenter.bindView(new FollowView() {
            @Override
            public final void onFollowSuccess(FollowStatus followStatus) {
            }

            @Override
            public final void onFollowError(int failedActionType, Exception exc) {
                int messageRes;
                // A failed action type of 1 shows the follow-failed message; any other value shows
                // the unfollow failure message.
                if (failedActionType == 1) {
                    messageRes = R.string.follow_failed;
                } else {
                    messageRes = R.string.unfollow_request_failed;
                }
                // Network errors return early and skip ExceptionReporter; all other errors are
                // reported with the chosen message.
                if (BaseModelPresenter.isNetworkError(exc)) {
                    block.hostActivity.getSupportFragmentManager();
                    new Object() {
                    };
                    return;
                }
                ExceptionReporter.reportError(block.hostActivity, exc, messageRes);
            }
        });
    }

    public UserFollowBlock(FollowButtonView followButtonView, UserUpdateListener userUpdateListener) {
        this.followView = followButtonView;
        // The context must resolve to a FragmentActivity, or this cast throws.
        this.hostActivity = (FragmentActivity) CarPlayActivityUtils.getActivity(this.followView.getContext());
        this.listener = userUpdateListener;
        // Login callbacks for this view are registered on each resume and removed when its
        // lifecycle owner is destroyed.
        this.followView.getLifeCycleOwner().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            protected void onDestroy() {
                LoginCallbackUtils.unregister(UserFollowBlock.this.followView);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            protected void onResume() {
                LoginCallbackUtils.register(UserFollowBlock.this.followView);
            }
        });
    }
}
